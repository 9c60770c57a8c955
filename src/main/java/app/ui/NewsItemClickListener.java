/*
 * Click listener for a news list row that opens NewsDetailActivity for that item.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.njlife.NewsCategoryFragmentNew;
import com.cn.selnevan.njlife.NewsDetailActivity;
import com.cn.selnevan.njlife.model.NewsBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public final class NewsItemClickListener implements View.OnClickListener {

    final NewsCategoryFragmentNew fragment;

    private final NewsBean news;

    public NewsItemClickListener(NewsCategoryFragmentNew newsCategoryFragmentNew, NewsBean newsBean) {
        this.fragment = newsCategoryFragmentNew;
        this.news = newsBean;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Sends empty message -1 to the fragment's handler before leaving the list.
        NewsCategoryFragmentNew.getHandler(this.fragment).sendEmptyMessage(-1);
        Intent intent = new Intent(this.fragment.getActivity(), NewsDetailActivity.class);
        // Extras carry the news id, title, thumb as imageUrl and the redirect URL, with fromIndex
        // set to false.
        intent.putExtra("id", this.news.newsId).putExtra("fromIndex", false).putExtra("title", this.news.title).putExtra("imageUrl", this.news.thumb).putExtra("redirecturl", this.news.redirectUrl);
        this.fragment.getActivity().startActivity(intent);
    }
}
