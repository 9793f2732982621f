package com.evtelix.tianyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.activity.BookRankingActivity;
import com.evtelix.tianyou.ui.activity.BookUpdateActivity;
import com.evtelix.tianyou.ui.view.HomeSectionLayout;
import com.evtelix.tianyou.ui.view.HomeTypeItemView;
import com.evtelix.tianyou.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 首页: the entries to the rankings and updates, then the server's sections.
 */
public class HomeFragment extends BaseFragment {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout types = view.findViewById(R.id.ll_home_types);
        addTypeItem(types, "排行榜", "home_type_ranking", BookRankingActivity.class);
        addTypeItem(types, "更新", "home_type_update", BookUpdateActivity.class);
        LinearLayout sections = view.findViewById(R.id.ll_home_sections);
        ApiService.getInstance().getHomeData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(data -> data.getSections().forEach(section -> {
                    HomeSectionLayout sectionLayout = new HomeSectionLayout(getContext(), section.getLayout());
                    sections.addView(sectionLayout);
                    sectionLayout.setData(section);
                }), throwable -> ToastUtils.show(getContext(), ApiService.getErrorMessage(throwable), Toast.LENGTH_SHORT));
    }

    private void addTypeItem(LinearLayout types, String title, String icon, Class<?> activity) {
        HomeTypeItemView itemView = new HomeTypeItemView(getContext());
        itemView.setTitle(title);
        itemView.setIcon("android.resource://" + requireContext().getPackageName() + "/drawable/" + icon);
        itemView.setOnClickListener(v -> startActivity(new Intent(getContext(), activity)));
        types.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }
}
