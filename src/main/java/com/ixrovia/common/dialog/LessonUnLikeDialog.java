/*
 * Shows a dialog where the user toggles tags from a supplied list and types a reason, then reports
 * both through a callback. The constructor inflates the layout through the shared DialogManager,
 * binds the views, fills a wrapping tag list and wires the clicks, so all of this is ready before
 * show(). Tapping a tag flips the select flag on the caller's own list items. Confirm then reads
 * those flags back from the same list.
 */
package com.ixrovia.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ixrovia.common.R;
import com.ixrovia.common.adapter.LessonUnLikeTipsAdapter;
import com.ixrovia.common.entity.LessonUnLikeTipsItem;
import com.ixrovia.common.view.CustomEditText;

import java.util.ArrayList;
import java.util.List;

public class LessonUnLikeDialog {
    private final DialogView dialogView;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private RecyclerView mRecyclerView;
    private CustomEditText mEditText;

    private ButtonOnClickListener buttonOnClickListener;

    private Context mContext;
    private LessonUnLikeTipsAdapter mLessonUnLikeTipsAdapter;

    /**
     * Shared by the adapter, this dialog and the caller; selection state lives only in these
     * items' select flags.
     */
    private List<LessonUnLikeTipsItem> mList;

    public LessonUnLikeDialog(Context context, List<LessonUnLikeTipsItem> list) {
        mContext = context;
        mList = list;
        dialogView = DialogManager.getInstance().initView(context, R.layout.dialog_lesson_un_like);
        mTvCancel = dialogView.findViewById(R.id.tv_cancel);
        mTvConfirm = dialogView.findViewById(R.id.tv_confirm);
        mRecyclerView = dialogView.findViewById(R.id.mRecyclerView);
        mEditText = dialogView.findViewById(R.id.editText);
        initData();
        initListener();
    }

    private void initData(){
        mLessonUnLikeTipsAdapter = new LessonUnLikeTipsAdapter(mList);
        // Row direction with wrapping lays the tags out left to right and starts a new line when a
        // row is full, much like wrapped words.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.CENTER);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mLessonUnLikeTipsAdapter);

        mLessonUnLikeTipsAdapter.notifyDataSetChanged();
    }


    private void initListener() {
        //取消
        mTvCancel.setOnClickListener(view -> {
            // Hides before notifying, so the dialog closes even when no listener is set.
            hide();
            if (buttonOnClickListener != null) {
                buttonOnClickListener.onCancel();
            }
        });

        //确定
        mTvConfirm.setOnClickListener(view -> {
            // Text is checked before tags, so a user who gave neither sees only the prompt to
            // enter text.
            if (TextUtils.isEmpty(mEditText.getText())){
                Toast.makeText(mContext, "请输入内容", Toast.LENGTH_LONG).show();
                return;
            }
            // Collects the ids of the selected items as strings, in list order; for example, items
            // with ids 3 and 7 selected give ["3", "7"].
            List<String> list = new ArrayList<>();
            for (LessonUnLikeTipsItem lessonUnLikeTipsItem : mList) {
                if (lessonUnLikeTipsItem.isSelect()){
                    list.add(String.valueOf(lessonUnLikeTipsItem.getId()));
                }
            }

            if (list.size() == 0){
                Toast.makeText(mContext, "请至少选择一项标签", Toast.LENGTH_LONG).show();
                return;
            }


            // Nothing hides the dialog here, so the listener must call hide() after a valid
            // confirm; with no listener, a valid confirm has no visible effect.
            if (buttonOnClickListener != null) {
                hindInput();
                buttonOnClickListener.onConfirm(mEditText.getText().toString(), list);
            }
        });

        mLessonUnLikeTipsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Flips the flag on the shared item and redraws only that row.
                mList.get(position).setSelect(!mList.get(position).isSelect());
                mLessonUnLikeTipsAdapter.notifyItemChanged(position);
            }
        });
    }

    private void hindInput(){
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit text's window token so the keyboard opened for it is closed before the
        // callback runs.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }



    public void show() {
        DialogManager.getInstance().show(dialogView);
    }

    public void hide() {
        DialogManager.getInstance().hide(dialogView);
    }

    public void setCancelable(boolean flag) {
        dialogView.setCancelable(flag);
    }


    public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener) {
        this.buttonOnClickListener = buttonOnClickListener;
    }


    public interface ButtonOnClickListener {
        void onCancel();

        void onConfirm(String content, List<String> idList);
    }
}
