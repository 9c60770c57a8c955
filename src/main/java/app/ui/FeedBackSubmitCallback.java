/*
 * Handles the reply to a feedback submission for a FeedBackFragment. It hides the fragment's
 * progress bar, reads the JSON reply, and shows a success or failure toast. A reply counts as
 * success only when it has a "message" object whose "code" is "0"; success also resets the
 * fragment's form.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.FeedBackFragment;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class FeedBackSubmitCallback
    implements app.ui.ApiClient.ProgressCallback
{
    final FeedBackFragment fragment;

    public FeedBackSubmitCallback(FeedBackFragment feedbackfragment)
    {
        fragment = feedbackfragment;
    }

    @Override
    public final void onProgress(int i, int j)
    {
    }

    @Override
    public final void onText(String s)
    {
        int i;
        String s1;
        // 8 is View.GONE. The bar is hidden before parsing, so it is hidden whatever the outcome.
        FeedBackFragment.getProgressBar(fragment).setVisibility(8);
        // i is the success flag. A reply without a "message" key keeps i at 0 and takes the
        // failure branch.
        i = 0;
        s1 = null;
        try
        {
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init(s);
            if (jsonobject.has("message"))
            {
                JSONObject message = jsonobject.getJSONObject("message");
                boolean flag = message.getString("code").equals("0");
                s1 = message.getString("text");
                i = ((flag) ? 1 : 0);
            }
        }
        catch (Exception exception)
        {
            // i is assigned last inside the try, so any exception leaves it at 0 and the failure
            // toast shows this generic error text.
            s1 = fragment.getString(R.string.core_error);
        }
        if (i != 0)
        {
            Toast.makeText(fragment.getActivity(), R.string.submit_ok, 0).show();
            FeedBackFragment.resetForm(fragment);
            return;
        } else
        {
            FragmentActivity activity = fragment.getActivity();
            // The failure text is the submit_no string, a space, then the server's reason; a reply
            // with code "3" and text "busy" shows "<submit_no> busy".
            s1 = (new StringBuilder(String.valueOf(fragment.getString(R.string.submit_no)))).append(" ").append(s1).toString();
            Toast.makeText(activity, s1, 0).show();
            return;
        }
    }

    @Override
    public final void onTextError(Throwable throwable, String s)
    {
        // On a transport error only the progress bar is hidden; no toast is shown.
        FeedBackFragment.getProgressBar(fragment).setVisibility(8);
    }
}
