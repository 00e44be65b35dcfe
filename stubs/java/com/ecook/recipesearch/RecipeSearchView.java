// Stand-in for the unserved recipe search SDK: the search view (input and result list) for the search page's layout; its XML children show while no results are listed.
package com.ecook.recipesearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;
import com.ecook.recipesearch.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RecipeSearchView extends LinearLayout {

    private static final String SEARCH_URL = "http://api.kitchen.example/pub/recipe/search";
    private static final String IMAGE_BASE = "http://img.kitchen.example/web/";
    /**
     * Position of the result that stays masked until a reward ad unlocks it.
     */
    private static final int MASK_INDEX = 3;

    private final EditText input;
    private final RecyclerView resultList;
    private final TextView emptyView;
    private final List<View> idleViews = new ArrayList<>();
    private final List<SearchRecipe> results = new ArrayList<>();
    private final ResultAdapter adapter = new ResultAdapter();
    private String keyword;
    private int page;
    private int requestId;
    private boolean loading;
    private boolean noMore;
    private int maskIndex = -1;

    public RecipeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(8);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        input = new EditText(context);
        input.setHint("搜索菜谱");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            search(input.getText().toString());
            return true;
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    keyword = null;
                    requestId++;
                    showResults(false);
                }
            }
        });
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(textButton("搜索", v -> search(input.getText().toString())));
        bar.addView(textButton("取消", v -> {
            Activity activity = find(Activity.class);
            if (activity != null) {
                activity.finish();
            }
        }));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        resultList = new RecyclerView(context);
        resultList.setLayoutManager(new LinearLayoutManager(context));
        resultList.setAdapter(adapter);
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && !loading && !noMore && keyword != null) {
                    loadPage(page + 1);
                }
            }
        });
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(padding, padding * 6, padding, padding * 6);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addResultViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addResultViews();
        RecipeSearchSdk.getInstance().attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        RecipeSearchSdk.getInstance().detach(this);
        super.onDetachedFromWindow();
    }

    /**
     * The children given in XML (after the input bar) become the idle content; the result list
     * and the empty text go below them.
     */
    private void addResultViews() {
        if (resultList.getParent() != null) {
            return;
        }
        for (int i = 1; i < getChildCount(); i++) {
            idleViews.add(getChildAt(i));
        }
        addView(resultList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showResults(false);
    }

    void search(String word) {
        String text = word == null ? "" : word.trim();
        if (text.isEmpty()) {
            Toast.makeText(getContext(), "请输入要搜索的菜谱", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!text.equals(input.getText().toString())) {
            input.setText(text);
            input.setSelection(text.length());
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        keyword = text;
        page = 0;
        noMore = false;
        results.clear();
        maskIndex = RecipeSearchSdk.getInstance().isMaskEnabled() ? MASK_INDEX : -1;
        adapter.notifyDataSetChanged();
        loadPage(1);
    }

    void setMaskIndex(int index) {
        maskIndex = index;
        adapter.notifyDataSetChanged();
    }

    private void loadPage(final int pageIndex) {
        loading = true;
        final int id = ++requestId;
        final String word = keyword;
        LifecycleOwner owner = find(LifecycleOwner.class);
        Lifecycle lifecycle = owner == null ? null : owner.getLifecycle();
        HttpHelper.request(HttpHelper.getService(SearchService.class).search(word, pageIndex),
                new BaseSubscriber<List<SearchRecipe>>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResult<List<SearchRecipe>> result) {
                        if (id != requestId) {
                            return;
                        }
                        loading = false;
                        page = pageIndex;
                        List<SearchRecipe> data = result.getData();
                        if (data == null || data.isEmpty()) {
                            noMore = true;
                        } else {
                            results.addAll(data);
                        }
                        emptyView.setText("没有找到相关菜谱");
                        showResults(true);
                        adapter.notifyDataSetChanged();
                        RecipeSearchSdk.OnSearchListener listener = RecipeSearchSdk.getInstance().getListener();
                        if (pageIndex == 1 && listener != null) {
                            listener.onSearchSuccess(word);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (id != requestId) {
                            return;
                        }
                        loading = false;
                        if (pageIndex == 1) {
                            emptyView.setText(msg);
                            showResults(true);
                        } else {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showResults(boolean show) {
        for (View view : idleViews) {
            view.setVisibility(show ? GONE : VISIBLE);
        }
        resultList.setVisibility(show && !results.isEmpty() ? VISIBLE : GONE);
        emptyView.setVisibility(show && results.isEmpty() ? VISIBLE : GONE);
    }

    private void onResultClick(int position) {
        RecipeSearchSdk.OnSearchListener listener = RecipeSearchSdk.getInstance().getListener();
        if (listener == null || position < 0 || position >= results.size()) {
            return;
        }
        if (position == maskIndex) {
            listener.onMaskClick();
        } else {
            listener.onRecipeClick(getContext(), results.get(position));
        }
    }

    private TextView textButton(String text, OnClickListener onClick) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(10), dp(8), dp(6), dp(8));
        button.setOnClickListener(onClick);
        return button;
    }

    private <T> T find(Class<T> type) {
        Context context = getContext();
        while (!type.isInstance(context) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return type.isInstance(context) ? type.cast(context) : null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    interface SearchService {
        @GET(SEARCH_URL)
        Observable<Result<BaseResult<List<SearchRecipe>>>> search(@Query("keyword") String keyword,
                                                                  @Query("page") int page);
    }

    private class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {
        @Override
        public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultHolder(new FrameLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ResultHolder holder, int position) {
            holder.bind(results.get(position), position == maskIndex);
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }

    private class ResultHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView info;
        private final TextView mask;

        ResultHolder(FrameLayout row) {
            super(row);
            Context context = row.getContext();
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(dp(12), dp(8), dp(12), dp(8));
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content.addView(image, new LayoutParams(dp(96), dp(72)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(dp(12), 0, 0, 0);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setMaxLines(2);
            texts.addView(title);
            info = new TextView(context);
            info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            info.setTextColor(Color.GRAY);
            texts.addView(info);
            content.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            row.addView(content);
            mask = new TextView(context);
            mask.setText("观看视频解锁该菜谱");
            mask.setGravity(Gravity.CENTER);
            mask.setTextColor(Color.WHITE);
            mask.setBackgroundColor(0xCC000000);
            row.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            row.setOnClickListener(v -> onResultClick(getAdapterPosition()));
        }

        void bind(SearchRecipe recipe, boolean masked) {
            title.setText(recipe.getName());
            String author = TextUtils.isEmpty(recipe.getAuthorname()) ? "" : recipe.getAuthorname() + "  ";
            info.setText(author + "收藏 " + recipe.getCollectCount() + " · 点赞 " + recipe.getLikeCount()
                    + (recipe.isHasVideo() ? " · 视频" : ""));
            String imageId = recipe.getImageid();
            String url = TextUtils.isEmpty(imageId) || imageId.startsWith("http") ? imageId : IMAGE_BASE + imageId + ".jpg";
            Glide.with(image).load(url).into(image);
            mask.setVisibility(masked ? VISIBLE : GONE);
        }
    }
}
