/*
 * Html.TagHandler for the mxgsa tag, in any letter case. It records the output length at the
 * opening tag and again at the closing tag, then calls setSpan over that range; other tags are
 * ignored here.
 */
package app.ui;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

public final class CustomTagHandler implements Html.TagHandler {
	 /** 当前标签的开始位置 */
    private int star = 0;

    /** 当前标签的终止位置 */
    private int end = 0;

    @Override
    public final void handleTag(boolean isOpen, final String tag, final Editable output, final XMLReader xmlReader) {
        if (tag.toLowerCase().equals("mxgsa")) {
            if (isOpen) {
                // The start is kept in a field, so a nested mxgsa opening tag overwrites it before
                // the outer tag closes.
                star = output.length();
            } else {
                end = output.length();

                // 当前标签立即终止
            	output.setSpan(null, star, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
