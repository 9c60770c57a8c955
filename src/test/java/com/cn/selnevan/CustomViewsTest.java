package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.TopicDynamicActivity;
import com.cn.selnevan.fragment.view.CircleTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest extends LoggedIn {
    /**
     * What the view's movement method (ClickableLinkMovementMethod) does when a finger lifts on the character at
     * offset: it clicks the first clickable span there. (Robolectric's legacy text layout gives no usable glyph
     * positions, so the touch itself can't be aimed at a character.)
     */
    private static void tap(CircleTextView text, int offset) {
        ((Spanned) text.getLayout().getText()).getSpans(offset, offset, ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void tappingATopicInAPostOpensTheTopicAndAMentionReachesItsListener() throws Exception {
        DynamicContentActivity detail = Robolectric.buildActivity(DynamicContentActivity.class,
                new Intent(main, DynamicContentActivity.class).putExtra("postid", "301")).setup().visible().get();
        CircleTextView content = DynamicContentActivity.getContentText(detail);
        Screens.waitUntil(() -> content.getText().toString().contains("#公交吐槽#") && content.getLayout() != null, 20000);
        tap(content, content.getText().toString().indexOf("#公交吐槽#") + 2);
        Intent topic = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicDynamicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("公交吐槽", topic.getStringExtra("topic"));

        String[] mentioned = new String[1];
        content.mentionListener = name -> mentioned[0] = name;
        content.setText("问问 @小李 好吗");
        tap(content, 4);
        assertEquals("小李", mentioned[0]);
    }
}
