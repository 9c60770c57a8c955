/*
 * Shows a grid of products, each with a picture, name, price and price unit, plus a delete area
 * that appears only in edit mode. Tapping a row opens ProductDetailWap. Tapping delete opens a
 * confirm dialog, then ConfirmDeleteListener posts the removal and DeleteResultHandler drops the
 * row. items, handler, editMode and tag are public and set by the owner, and the helper classes
 * read them through this adapter.
 */
package app.ui;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.cn.selnevan.fragment.view.StatelistLinearlayout;

import java.util.List;

public final class ProductAdapter extends BaseListAdapter {
    public boolean editMode;
    public Handler handler;
    /**
     * ImageLoader is a singleton, so this adapter's init call configures it for the whole app.
     */
    ImageLoader imageLoader3 = ImageLoader.getInstance();
    /**
     * Set by the owner; getView reads items.get, so a position must exist in this list.
     */
    public List<ProductBean> items;
    private DisplayImageOptions displayOptions;
    /**
     * Passed to the detail screen as the tag extra when a row is tapped.
     */
    public String tag;

    public ProductAdapter(Context context) {
        super(context);
        // Memory-cached images are bounded to a third of the screen width in each direction; for
        // example, with maxWidth 1080 the bound is 360 by 360.
        int maxLen = ScreenUtils.maxWidth / 3;
        imageLoader3.init(new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(maxLen, maxLen).build());
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder = builder.considerExifParams(true);
        // Disk caching stays off for product images.
        builder.cacheOnDisk(false);
        this.displayOptions = builder.build();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so getView is never called before items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public final View getView(int idx, View view, ViewGroup parent) {
        View itemView;
        // Recycled row views are reused; only a fresh row inflates the layout.
        if (view == null) {
            itemView = inflater.inflate(R.layout.product_item, null);
        } else {
            itemView = view;
        }
        View itemViewObject = getCachedView(itemView, R.id.item);
        ImageView imageView = (ImageView) getCachedView(itemView, R.id.product_imageview);
        TextView nameView = (TextView) getCachedView(itemView, R.id.product_name_textview);
        TextView priceView = (TextView) getCachedView(itemView, R.id.newprice_textview);
        ImageView flagView = (ImageView) getCachedView(itemView, R.id.flag_imageview);
        TextView unitView = (TextView) getCachedView(itemView, R.id.unit_textview);
        ViewGroup.LayoutParams layout = imageView.getLayoutParams();
        // The width is half the screen less 20 dp, and the height keeps a 640:280 ratio to half
        // the screen. For example, maxWidth 1080 gives height 540 * 280 / 640 = 236.25, cast to
        // 236.
        layout.width = (ScreenUtils.maxWidth/2) - AppUtils.dipToPx(context, 20.0F);
        layout.height = (int) (ScreenUtils.maxWidth / 2.0d * 280.0d / 640.0d);
        imageView.setLayoutParams(layout);
        StatelistLinearlayout listlayout = (StatelistLinearlayout) getCachedView(itemView, R.id.delete_layout);
        listlayout.setNormalShape(Color.rgb(240, 240, 240), 0.0F, 0, 0).setPressedShape(getColor2(R.color.green_1), 0.0F, 0, 0).applyStateList();
        // The delete area shows only in edit mode; GONE also removes its space.
        listlayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ProductBean bean = items.get(idx);
        // 8 is View.GONE, so the flag icon is hidden on every row.
        flagView.setVisibility(8);
        // The image URL comes from bean.unit, with bean.description as the fallback.
        String url = StringUtils.isValid(bean.unit) ? bean.unit : bean.description;
        if (StringUtils.isValid(url)) {
            imageLoader3.displayImage(url, imageView, displayOptions, new ProductImageLoadListener(this));
        } else {
            // With no URL, any pending load for this recycled view is cancelled, so an older image
            // cannot land on this row, and a placeholder is shown instead.
            imageLoader3.cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView.setBackgroundResource(R.drawable.albums_bg);
        }
        String unitText = null;
        // Types 0, 1 and 2 pick a unit string; any other value sets the unit text to null.
        switch (bean.priceType) {
            case 0:
                unitText = getString2(R.string.unit_intrgal);
                break;
            case 1:
                unitText = getString2(R.string.unit_coin);
                break;
            case 2:
                unitText = getString2(R.string.unit_price);
                break;
        }
        unitView.setText(unitText);
        nameView.setText(bean.subtitle);
        priceView.setText(new StringBuilder(String.valueOf(bean.price)).toString());
        // Both listeners are built on every bind, so a recycled view always acts on the bean and
        // position now shown.
        itemViewObject.setOnClickListener(new ProductClickListener(this, bean));
        listlayout.setOnClickListener(new DeleteClickListener3(this, idx, bean));
        return itemView;
    }

    /**
     * The position and id are held by ConfirmDeleteListener until the user presses OK; cancel only
     * closes the dialog.
     */
    static void showRemoveDialog(ProductAdapter adapter, int position, String productId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(R.string.prompt).setMessage("您确定要取消关注该商品吗？").setIcon(android.R.drawable.ic_dialog_alert);
        builder.setPositiveButton(R.string.ok, new ConfirmDeleteListener(adapter, productId, position)).setNegativeButton(R.string.cancel, null).show();
    }
}
