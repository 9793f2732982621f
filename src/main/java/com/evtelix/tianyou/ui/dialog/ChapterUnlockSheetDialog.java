package com.evtelix.tianyou.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.evtelix.miaole.dialog.ChapterUnlockSheetDialogPlugin;
import com.evtelix.tianyou.R;
import com.evtelix.tianyou.model.Chapter;
import com.evtelix.tianyou.network.ApiService;
import com.evtelix.tianyou.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 章节解锁 sheet: coins (button1) or a reading ticket (button2); onUnlocked runs once unlocked.
 */
public class ChapterUnlockSheetDialog extends DialogFragment {
    private static final JoinPoint.StaticPart ON_VIEW_CREATED_PART;

    private final Chapter chapter;
    private final Runnable onUnlocked;

    static {
        Factory factory = new Factory("ChapterUnlockSheetDialog.java", ChapterUnlockSheetDialog.class);
        ON_VIEW_CREATED_PART = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated",
                "com.evtelix.tianyou.ui.dialog.ChapterUnlockSheetDialog", "android.view.View:android.os.Bundle",
                "view:savedInstanceState", "", "void"), 46);
    }

    public ChapterUnlockSheetDialog(Chapter chapter, Runnable onUnlocked) {
        super(R.layout.dialog_chapter_unlock_sheet);
        this.chapter = chapter;
        this.onUnlocked = onUnlocked;
        setStyle(STYLE_NO_TITLE, 0);
    }

    /** For the framework, which recreates the sheet without its chapter and callback. */
    public ChapterUnlockSheetDialog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated: nothing to unlock, so the sheet closes.
        if (chapter == null) dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ON_VIEW_CREATED_PART, this, this, view, savedInstanceState);
        try {
            ((TextView) view.findViewById(R.id.tv_unlock_chapter)).setText("第" + chapter.getIndex() + "话 " + chapter.getName());
            ((TextView) view.findViewById(R.id.tv_unlock_price)).setText("价格：" + chapter.getPrice() + "金豆");
            view.findViewById(android.R.id.button1).setOnClickListener(v -> unlock(ApiService.UNLOCK_COINS));
            view.findViewById(android.R.id.button2).setOnClickListener(v -> unlock(ApiService.UNLOCK_TICKET));
        } finally {
            ChapterUnlockSheetDialogPlugin.aspectOf().onViewCreated(joinPoint);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void unlock(int way) {
        ApiService.getInstance().unlockChapter(chapter.getId(), way)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToastUtils.show(requireContext(), "解锁成功", Toast.LENGTH_SHORT);
                    dismissAllowingStateLoss();
                    onUnlocked.run();
                }, e -> ToastUtils.show(requireContext(), ApiService.getErrorMessage(e), Toast.LENGTH_SHORT));
    }
}
