package com.evtelix.tianyou.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.evtelix.tianyou.R;
import com.evtelix.tianyou.model.Book;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.ui.fragment.BookListFragment;
import com.evtelix.tianyou.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.List;

/** 搜索: a keyword box; each search shows the matching books, paged. */
public class SearchActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EditText etKeyword = findViewById(R.id.et_search_keyword);
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            String keyword = etKeyword.getText().toString().trim();
            if (keyword.isEmpty()) {
                ToastUtils.show(this, "请输入搜索关键词", Toast.LENGTH_SHORT);
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_search_result, new ResultFragment(keyword)).commit();
        });
    }

    public static class ResultFragment extends BookListFragment {
        private final String keyword;

        public ResultFragment() {
            this("");
        }

        public ResultFragment(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public Observable<List<Book>> getDataSource(int pn, int ps) {
            return ApiService.getInstance().searchBooks(keyword, pn, ps);
        }
    }
}
