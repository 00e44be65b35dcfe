/*
 * Shows albums as rows that each hold a four-column grid of images. The outer adapter uses its own
 * holder type, which builds the inner grid and image adapter once per row view. convert then sets
 * the title and count and hands the album's image list to that inner adapter, so recycled rows
 * reuse their grid.
 */
package cn.ellarex.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.JiaChangCaiData;
import cn.ellarex.util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class JiaChangCaiAlbumAdapter extends BaseQuickAdapter<JiaChangCaiData.AlbumBos, JiaChangCaiAlbumAdapter.JiaChangCaiAlbumViewHolder> {

    public JiaChangCaiAlbumAdapter() {
        super(R.layout.item_jiachangcai_album);
    }

    @Override
    protected void convert(@NonNull JiaChangCaiAlbumViewHolder helper, JiaChangCaiData.AlbumBos item) {
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvDesc, String.format("| 已收录%d种做法", item.getCount()));
        // Replaces the inner grid's data with this album's image ids, so a recycled row shows only
        // the new album's images.
        helper.imageAdapter.setNewData(item.getImageId());
    }


    public static class JiaChangCaiAlbumViewHolder extends BaseViewHolder {

        private final JiaChangCaiAlbumImageAdapter imageAdapter;

        public JiaChangCaiAlbumViewHolder(View view) {
            super(view);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            // The inner list would otherwise take the taps, so lifting a finger on it clicks the
            // outer row; returning false still lets the grid handle the event.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    if (MotionEvent.ACTION_UP== ev.getAction()) {
                        view.performClick();
                    }
                    return false;
                }
            });
            // Keeps the inner grid out of nested scrolling with the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 4);
            recyclerView.setLayoutManager(layoutManager);
            imageAdapter = new JiaChangCaiAlbumImageAdapter();
            recyclerView.setAdapter(imageAdapter);
        }
    }


    public static class JiaChangCaiAlbumImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public JiaChangCaiAlbumImageAdapter() {
            super(R.layout.item_jiachangcai_album_image);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, String item) {
            RoundedImageView recipeImageView = helper.getView(R.id.ivCover);
            ImageUtil.setWidgetNetImage(item, "!m1", recipeImageView);
            // Only the last image shows tvMore: with 4 images, only position 3 equals
            // getItemCount() - 1.
            helper.setVisible(R.id.tvMore, helper.getAdapterPosition() == (getItemCount() - 1));
        }
    }
}
