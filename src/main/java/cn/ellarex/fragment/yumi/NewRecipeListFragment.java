/*
 * Shows recipe categories as two linked vertical lists: a list of category names and a content
 * list with one row per category. Pull-to-refresh, started automatically from initData, posts to
 * the recipe home endpoint. refreshData turns the response into parallel lists for both adapters,
 * so name row i and content row i describe the same category. Clicking a name highlights it and
 * smooth-scrolls the content list to the same index, while scrolling the content list highlights
 * the name at its first visible index. prePosition is the state these two paths share, so the
 * highlight is redrawn only when that index changes.
 */
package cn.ellarex.fragment.yumi;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ellarex.R;
import cn.ellarex.bean.MenuBean;
import cn.ellarex.bean.MenuSecondClass;
import cn.ellarex.fragment.BaseFragment;
import cn.ellarex.fragment.yumi.adapter.ClassifyAdapter;
import cn.ellarex.fragment.yumi.adapter.ClassifyContentAdapter;
import cn.ellarex.fragment.yumi.model.ClassifyModel;
import cn.ellarex.http.HttpRequestUtils;
import cn.ellarex.util.JsonToObject;
import cn.ellarex.widget.MySmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewRecipeListFragment extends BaseFragment {
    private MySmartRefreshLayout refreshLayout;
    private ClassifyAdapter classifyAdapter;
    private RecyclerView classifyContentRecyclerView;
    private ClassifyContentAdapter classifyContentAdapter;
    /**
     * Last content index pushed to the name list; -1 means none yet, so the first scroll that
     * finds a visible row always updates the highlight.
     */
    private int prePosition = -1;

    @Override
    protected int contentView() {
        return R.layout.fragment_new_recipe_list;
    }

    @Override
    public void onDestroyView() {
        // Frees the banner ad held by the content adapter before the views go away; the field
        // stays null until initView has created it.
        if (classifyContentAdapter != null) {
            classifyContentAdapter.release();
        }
        super.onDestroyView();
    }

    @Override
    protected void initView(Bundle savedState) {
        refreshLayout = findViewById(R.id.refreshLayout);

        RecyclerView classifyRecyclerView = findViewById(R.id.classify_recycler_view);
        classifyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        classifyAdapter = new ClassifyAdapter();
        classifyRecyclerView.setAdapter(classifyAdapter);

        classifyContentRecyclerView = findViewById(R.id.classify_content_recycler_view);
        classifyContentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        classifyContentAdapter = new ClassifyContentAdapter(activity);
        classifyContentRecyclerView.setAdapter(classifyContentAdapter);

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getKindData();
            }
        });

        // Load-more is turned off, so a refresh is the only way data is loaded.
        refreshLayout.setEnableLoadMore(false);

        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as the content index, which holds because
                // refreshData fills both adapters from the same list in the same order. The smooth
                // scroll then fires onScrolled, which keeps prePosition in step with the content
                // list.
                classifyAdapter.setSelector(position);
                RecyclerViewScrollHelper.scrollToPosition(classifyContentRecyclerView, position);
            }
        });

        classifyContentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Captured only when the scroll state changes, so onScrolled does nothing until the
            // first drag or smooth scroll has started.
            private LinearLayoutManager manager;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (manager != null) {
                    int index = manager.findFirstVisibleItemPosition();
                    // Most onScrolled calls keep the same first visible row; while row 3 stays on
                    // top, only the first change to 3 rebinds the name list.
                    if (prePosition != index) {
                        prePosition = index;
                        classifyAdapter.setSelector(prePosition);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the refresh header and fires onRefresh, which calls getKindData; this is the first
        // load.
        refreshLayout.autoRefresh();
    }

    private void getKindData() {
        final String recipeUrl = "http://api.recipes.example/public/getRecipeHomeData.shtml";
        HttpRequestUtils.post(recipeUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                // The header is finished as successful whether or not refreshData accepted the
                // data; only a network failure reports false.
                refreshData(content);
                refreshLayout.finish(MySmartRefreshLayout.TYPE_FRESH, true, true);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                refreshLayout.finish(MySmartRefreshLayout.TYPE_FRESH, false, false);
            }
        });
    }

    private void refreshData(String content) {
        // The response can arrive after the fragment has lost its activity or view; the adapters
        // are then left untouched.
        if (getActivity() == null) return;
        if (isDestroyView()) return;
        MenuBean menuBean = JsonToObject.jsonToMenuBean(content);
        // Only a parsed bean with state "200" and a non-null list replaces the data; anything else
        // leaves the previous lists showing.
        if (menuBean != null && menuBean.getState().equals("200") && menuBean.getList() != null) {
            List<MenuSecondClass> kindList = menuBean.getList();
            List<ClassifyModel> data = new ArrayList<>();
            for (int i = 0; i < kindList.size(); i++) {
                // Only index 0 can start selected, and only when it is named 推荐分类; without such an
                // entry no name is highlighted until the user clicks or scrolls.
                if (i == 0 && "推荐分类".equals(kindList.get(i).getName())) {
                    data.add(new ClassifyModel(kindList.get(i).getName(), true));
                } else {
                    data.add(new ClassifyModel(kindList.get(i).getName()));
                }
            }
            classifyAdapter.setNewData(data);
            classifyContentAdapter.setNewData(kindList);
        }
    }
}
