/*
 * Shows a recipe detail page: cover image or video, title, author, collection count, and a
 * RecyclerView of steps with a header and footer around them. The constructor sets up views, then
 * listeners, then the ad loader, and bindDetailData must run before step or cover clicks do
 * anything. The first scroll that moves the header off the top starts one ad load, which inserts
 * an ad into the step list. The footer's ad loads once the footer is seen on screen, and then the
 * scroll listener removes itself. User actions go to abstract callbacks that a subclass
 * implements, and release frees the header, the footer and the ad loader.
 */
package cn.ellarex.holder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.ADSuyiADManager;
import cn.ellarex.R;
import cn.ellarex.ad.CstInformationLastLoadStrategy;
import cn.ellarex.adapter.RecipeDetailStepAdapter;
import cn.ellarex.bean.AdMultiItem;
import cn.ellarex.bean.NewRecipeDetailPo;
import cn.ellarex.bean.RecipeInfoPo;
import cn.ellarex.bean.StepPo;
import cn.ellarex.ui.CookingMode;
import cn.ellarex.util.ImageUtil;
import cn.ellarex.widget.ImageTextView;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;

public abstract class RecipeDetailViewHolder extends BaseViewHolder implements View.OnClickListener {

  /**
   * Holds the footer's screen position, with x at index 0 and y at index 1; the same array is
   * filled on each scroll callback.
   */
  private int[] rect = new int[2];
  /**
   * Becomes true only after the footer has shown on screen and is never reset, so the footer ad
   * loads at most once per holder.
   */
  private boolean footerWasVisible;

  private View flCover;
  private ImageView ivCover;
  private JzvdStd videoView;
  private ImageTextView itvCollection;
  private ImageTextView itvCollectionTop;
  private AppBarLayout appBarLayout;
  private RecyclerView recyclerView;

  private RecipeDetailStepAdapter stepAdapter;
  private RecipeDetailHeaderViewHolder headerViewHolder;
  private RecipeDetailFooterViewHolder footerViewHolder;
  private NewRecipeDetailPo recipeDetail;
  private CstInformationLastLoadStrategy<AdMultiItem<StepPo>> informationAdLoader;
  /**
   * One-shot flag, set on the first qualifying scroll even when ads are off or the loader is null,
   * so that case never retries.
   */
  private boolean informationLoaded = false;
  private String collectionFormat;

  /**
   * The order matters: initView creates stepAdapter, which the listeners and the ad callbacks both
   * use.
   */
  public RecipeDetailViewHolder(View itemView) {
    super(itemView);
    initView();
    initListener();
    initData();
  }

  private void initView() {
    flCover = getView(R.id.flCover);
    ivCover = getView(R.id.ivCover);
    videoView = getView(R.id.videoView);
    appBarLayout = getView(R.id.appBarLayout);
    itvCollection = getView(R.id.itvCollection);
    itvCollectionTop = getView(R.id.itvCollectionTop);

    // The anonymous subclass passes basket taps in the header on to this holder's abstract
    // onBasketClick.
    headerViewHolder = new RecipeDetailHeaderViewHolder(itemView.getContext()) {
      @Override
      protected void onBasketClick(boolean inBasket) {
        RecipeDetailViewHolder.this.onBasketClick(inBasket);
      }
    };

    footerViewHolder = new RecipeDetailFooterViewHolder(itemView.getContext());

    recyclerView = getView(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

    stepAdapter = new RecipeDetailStepAdapter(itemView.getContext());
    // The header takes adapter position 0, so a first visible position above 0 means the header
    // has scrolled out of view.
    stepAdapter.addHeaderView(headerViewHolder.itemView);
    stepAdapter.addFooterView(footerViewHolder.itemView);
    recyclerView.setAdapter(stepAdapter);
  }

  private void initListener() {
    getView(R.id.ivBack).setOnClickListener(this);
    getView(R.id.ivWechat).setOnClickListener(this);
    getView(R.id.ivPyq).setOnClickListener(this);
    ivCover.setOnClickListener(this);
    itvCollection.setOnClickListener(this);
    itvCollectionTop.setOnClickListener(this);

    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalHeight = appBarLayout.getTotalScrollRange();
        // For example, with a scroll range of 400 and no visible video, an offset of -150 gives
        // 150 < 200, so the button is GONE; an offset of -250 makes it VISIBLE. While the video
        // shows, it is always visible.
        int visibility = videoView.getVisibility() != View.VISIBLE
            && Math.abs(verticalOffset) < totalHeight / 2 ? View.GONE : View.VISIBLE;
        itvCollectionTop.setVisibility(visibility);
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!informationLoaded
            && layoutManager instanceof LinearLayoutManager
            && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 0) {
          informationLoaded = true;
          if (ADSuyiADManager.isShowAd() && informationAdLoader != null) {
            Log.e("TTTTTTTTAG", "informationAdLoader.loadAd(stepAdapter.getData());");
            // The loader config is reset before it gets the current step data list to place its ad
            // into.
            informationAdLoader.resetConfig();
            informationAdLoader.loadAd(stepAdapter.getData());
          }
        }
        if (!footerWasVisible) {
          if (footerViewHolder != null && footerViewHolder.itemView.getVisibility() == View.VISIBLE) {
            footerViewHolder.itemView.getLocationOnScreen(rect);
            // The footer counts as seen only once its top has a positive on-screen y.
            if (rect[1] > 0) {
              footerWasVisible = true;
              footerViewHolder.loadAd();
              // Removing the listener also ends the ad-load check above for this list.
              recyclerView.removeOnScrollListener(this);
            }
          }
        }
      }
    });

    stepAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AdMultiItem<StepPo> item = stepAdapter.getItem(position);
        // Both null checks on the item skip entries that carry no step, and the recipe check skips
        // taps made before any data is bound.
        if (item != null && item.getItem() != null && recipeDetail != null) {
          // Cooking mode gets the step's one-based number in the recipe's step list, so ad items
          // above it in the list do not shift it.
          CookingMode.start(view.getContext(), recipeDetail, recipeDetail.getStepList().indexOf(item.getItem()) + 1);
        }
      }
    });
  }

  private void initData() {
    // The format takes the collection count as its single argument in bindDetailInfo.
    collectionFormat = itemView.getResources().getString(R.string.format_collect_person_num);
    // 信息流序列广告
    initInformationAdLoad();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (R.id.ivBack == id) {
      onBackClick();
    } else if (R.id.ivWechat == id || R.id.ivPyq == id) {
      onShareClick(R.id.ivWechat == id);
    } else if (itvCollection == v || itvCollectionTop == v) {
      ImageTextView itv = (ImageTextView) v;
      // This passes the state the user is asking for; the checkmark itself changes only when
      // changCollectUiState is called.
      onCollectionClick(!itv.isChecked());
    } else if (R.id.ivCover == id) {
      checkStartVideo();
    }
  }

  public void bindDetailData(NewRecipeDetailPo recipeDetail, boolean isLastPage) {
    // A null recipe leaves the data bound earlier in place.
    if (recipeDetail == null) {
      return;
    }
    this.recipeDetail = recipeDetail;

    headerViewHolder.bindDetailData(recipeDetail, isLastPage);
    footerViewHolder.bindTipsData(recipeDetail.getTipList());

    setText(R.id.tvTitle, recipeDetail.getName())
        .setText(R.id.tvNickname, recipeDetail.getAuthorname());

    // This replaces the whole list, so any ad inserted before is dropped, and because
    // informationLoaded stays true it is not loaded again.
    stepAdapter.setNewData(AdMultiItem.createAdMultiItemList(recipeDetail.getStepList()));

    if (recipeDetail.getHasVideo()) {
      // In this adapter library, setGone with true makes the view visible, so the play icon shows
      // only for recipes that have a video.
      setGone(R.id.ivPlay, true);
      videoView.setUp(recipeDetail.getUrl(), " ", 0);
    }
    ImageUtil.setWidgetNetImage(recipeDetail.getImageid(), ivCover);
  }

  public void bindDetailInfo(RecipeInfoPo recipeInfo) {
    if (recipeInfo == null) {
      return;
    }
    setText(R.id.tvCollectNum, String.format(collectionFormat, recipeInfo.getCollectionCount()));
  }

  /**
   * Both collection buttons are kept in the same checked and selected state, which is why
   * isCollected can read just one of them.
   */
  public void changCollectUiState(boolean isCollected) {
    itvCollection.setCheck(isCollected);
    itvCollection.setSelected(isCollected);
    itvCollectionTop.setCheck(isCollected);
    itvCollectionTop.setSelected(isCollected);
  }

  public void changBasketUiState(boolean isAddBasket) {
    headerViewHolder.changBasketUiState(isAddBasket);
  }

  public void showEmpty() {
    setGone(R.id.flEmpty, true);
  }

  protected abstract void onBackClick();
  protected abstract void onBasketClick(boolean isAddBasket);
  protected abstract void onShareClick(boolean isWechat);
  protected abstract void onCollectionClick(boolean isCollection);

  public boolean isCollected() {
    return itvCollection.isChecked();
  }

  public boolean footerWasVisible() {
    return footerWasVisible;
  }

  /**
   * The ad loader stays null when the context was not an Activity.
   */
  public void release() {
    if (headerViewHolder != null) {
      headerViewHolder.release();
    }
    if (footerViewHolder != null) {
      footerViewHolder.release();
    }
    if (informationAdLoader != null) {
      informationAdLoader.destroy();
    }
  }

  private void checkStartVideo() {
    // Nothing happens before data is bound or when the recipe has no video.
    if (recipeDetail == null || !recipeDetail.getHasVideo()) return;
    ViewGroup.LayoutParams layoutParams = flCover.getLayoutParams();
    // The cover switches to a 16:9 ratio only when it sits in a ConstraintLayout; other layout
    // params are left as they are.
    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
      ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = "16:9";
      flCover.setLayoutParams(layoutParams);
    }
    videoView.setVisibility(View.VISIBLE);
    // Clicking the player's own start button begins playback; the top collection button is shown
    // to match the offset rule, which keeps it visible while the video is showing.
    videoView.startButton.performClick();
    itvCollectionTop.setTag(true);
    itvCollectionTop.setVisibility(View.VISIBLE);
  }

  private void initInformationAdLoad() {
    // The builder needs an Activity, so with any other context no loader is built and the scroll
    // and release paths skip it.
    if (itemView.getContext() instanceof Activity) {
      CstInformationLastLoadStrategy.Builder<AdMultiItem<StepPo>>
          builder = new CstInformationLastLoadStrategy.Builder<AdMultiItem<StepPo>>((Activity) itemView.getContext(), new AdMultiItem<StepPo>() {}.getClass())
          .setAdIndex(0);
      builder.setOnInformationAdLoadCallback(new CstInformationLastLoadStrategy.OnCstInformationCallback<AdMultiItem<StepPo>>() {
        @Override
        public void onAdManualInsert(AdMultiItem<StepPo> ad) {// 广告插在第5条之后，不足5条时追加到末尾
          // With 8 steps the ad goes to index 5, after the fifth step; with 5 or fewer it is
          // appended, which for exactly 5 is also index 5.
          if (stepAdapter.getData().size() > 5) {
            stepAdapter.addData(5, ad);
          } else {
            stepAdapter.addData(ad);
          }
        }
        @Override
        public void onRenderUI() {
        }
        @Override
        public void onAdClick(int position) {}
        @Override
        public void onAdClose(int position) {
          // A full refresh after the close redraws the list once the ad is dismissed.
          stepAdapter.notifyDataSetChanged();
        }
      });

      informationAdLoader = builder.build();
    }
  }

}
