/*
 * Builds a live-room chat input bar that swaps between the soft keyboard and an emoji panel below
 * the chat content, and runs a per-minute flower counter. The host must call setActivity,
 * addContentLayout and addBottomLayout before the user touches the input or the emoji button,
 * because keyboard height is read from the activity window and both layouts are resized directly.
 * During each swap the content height is pinned by dropping its layout weight, and the weight is
 * restored after a delay. Button taps are forwarded to an OnButtonClickListener, and the timer
 * adds one flower each minute until three are available.
 */
package com.zalnotec.bjy_livemodule.widget.input;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.widget.MyCountDownTimer;
import com.ixrovia.common.interf.NoDoubleClickListener;

public class ChatInputLayout extends LinearLayout {
    /**
     * Resource entry name of the decor view child that isNavigationBarExist looks for.
     */
    private static final String NAVIGATION = "navigationBarBackground";
    private TextView mTvMessage;
    private EditText mEditText;
    private ImageView mIvEmoji;
    private ImageView mIvLandscapeEmoji;
    private ImageView mIvRating;
    private ImageView mIvSendOne;
    private ImageView mIvSendTwo;
    private ImageView mIvSendFlower;
    private RelativeLayout mRlSendFlower;
    private TextView mTvFlowerTime;
    private TextView mTvFlowerNumber;
    private LinearLayout mLlChatInput;
    private LinearLayout mLlLandscapeChatInput;
    private FrameLayout mBottomLayout;
    private RelativeLayout mContentLayout;
    private InputMethodManager mInputManager;

    private Activity mActivity;
    private CountDownTimer countDownTimer;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Flowers currently available: 1 after inflation or initSuccess, 0 after clearFlowerNum, and
     * raised by one each time the timer finishes, up to 3.
     */
    private int flowerNumber;
    /**
     * Only the two-argument constructor sets this; with the other constructors it stays null when
     * passed to MyCountDownTimer.
     */
    private Lifecycle mLifecycle;


    public ChatInputLayout(Context context) {
        super(context);
        initView(context);
    }

    public ChatInputLayout(Context context, Lifecycle lifecycle) {
        super(context);
        mLifecycle = lifecycle;
        initView(context);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_chat_input, this);
        mLlChatInput = (LinearLayout) findViewById(R.id.ll_chat_input);
        mEditText = (EditText) findViewById(R.id.edit_message);
        mIvEmoji = (ImageView) findViewById(R.id.iv_emoji);
        mLlLandscapeChatInput = (LinearLayout) findViewById(R.id.ll_landscape_chat_input);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mIvLandscapeEmoji = (ImageView) findViewById(R.id.iv_landscape_emoji);
        mIvRating = (ImageView) findViewById(R.id.iv_rating);
        mIvSendOne = (ImageView) findViewById(R.id.iv_send_one);
        mIvSendTwo = (ImageView) findViewById(R.id.iv_send_two);
        mRlSendFlower = (RelativeLayout) findViewById(R.id.rl_send_flower);
        mTvFlowerTime = (TextView) findViewById(R.id.tv_flower_time);
        mTvFlowerNumber = (TextView) findViewById(R.id.tv_flower_number);
        // The message field takes focus at construction, so showSoftInput later has a focused
        // target.
        mEditText.requestFocus();
        flowerNumber = 1;
        mTvFlowerNumber.setText(flowerNumber + "");
        initListener();
    }

    private void initListener() {
        mIvSendOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onButtonClickListener != null)
                    onButtonClickListener.onOneClick();
            }
        });
        mIvSendTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onButtonClickListener != null)
                    onButtonClickListener.onTwoClick();
            }
        });
        mRlSendFlower.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onButtonClickListener != null)
                    onButtonClickListener.onFlowerClick(flowerNumber);
            }
        });
        mTvMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onButtonClickListener != null)
                    onButtonClickListener.onLandscapeMessage();
            }
        });
        mIvLandscapeEmoji.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onButtonClickListener != null)
                    onButtonClickListener.onLandscapeEmoji();
            }
        });


        // A tap on the field while the emoji panel is open swaps the panel for the keyboard.
        // Returning false lets the EditText still handle the touch itself, for focus and cursor
        // placement.
        mEditText.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && mBottomLayout.isShown()) {
                lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                hideBottomLayout(true);//隐藏表情布局，显示软件盘，
                mIvEmoji.setImageResource(R.mipmap.icon_live_emoji_pro);
                //软件盘显示后，释放内容高度
                mEditText.postDelayed(this::unlockContentHeightDelayed, 200);
            }
            return false;
        });

        // Each tap toggles the panel. If the panel is shown it swaps to the keyboard; if the
        // keyboard is up it pins the content, shows the panel and releases the content; if neither
        // is up it just shows the panel.
        mIvEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first keeps the field from reopening the keyboard while the panel
                // is being shown.
                mEditText.clearFocus();
                if (mBottomLayout.getVisibility() == View.GONE) {
                    mIvEmoji.setImageResource(R.mipmap.icon_live_emoji_pro);
                    if (mBottomLayout.isShown()) {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideBottomLayout(true);//隐藏表情布局，显示软件盘，
                        //软件盘显示后，释放内容高度
                        unlockContentHeightDelayed();
                    } else {
                        if (isSoftInputShown()) {//同上
                            lockContentHeight();
                            showBottomLayout();
                            unlockContentHeightDelayed();
                        } else {
                            showBottomLayout();//两者都没显示，直接显示表情布局
                        }
                    }
                    return;
                }

                if (mBottomLayout.isShown()) {
                    lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                    hideBottomLayout(true);//隐藏表情布局，显示软件盘，
                    //软件盘显示后，释放内容高度
                    unlockContentHeightDelayed();
                } else {
                    if (isSoftInputShown()) {//同上
                        lockContentHeight();
                        showBottomLayout();
                        unlockContentHeightDelayed();
                    } else {
                        showBottomLayout();//两者都没显示，直接显示表情布局
                    }
                }

            }
        });
    }


    /**
     * Required before any keyboard or panel switch: it supplies both the window used to measure
     * keyboard height and the InputMethodManager.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
        this.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void addContentLayout(RelativeLayout contentLayout) {
        this.mContentLayout = contentLayout;
    }

    public void addBottomLayout(FrameLayout bottomLayout) {
        this.mBottomLayout = bottomLayout;
    }

    /**
     * Shows exactly one of the two input rows, the landscape row when true and the portrait row
     * when false.
     */
    public void isLandscape(boolean isLandscape) {
        mLlLandscapeChatInput.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mLlChatInput.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets the count to 1 and starts the timer only if none is running. A running timer keeps
     * its current countdown, so only the count is reset.
     */
    public void initSuccess() {
        flowerNumber = 1;
        mTvFlowerNumber.setText(flowerNumber + "");
        if (countDownTimer == null)
            createTimer();
    }

    /**
     * Same as initSuccess but starts from 0 flowers.
     */
    public void clearFlowerNum() {
        flowerNumber = 0;
        mTvFlowerNumber.setText(flowerNumber + "");
        if (countDownTimer == null)
            createTimer();
    }


    public interface OnButtonClickListener {

        void onLandscapeMessage();

        void onLandscapeEmoji();

        void onOneClick();

        void onTwoClick();

        void onFlowerClick(int number);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Counts down 60 s in 1 s ticks. Each finish adds a flower; below 3 it restarts for another
     * minute, and at 3 it hides the countdown and discards the timer, so a later initSuccess or
     * clearFlowerNum can create a new one.
     */
    private void createTimer() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(60 * 1000, 1000, mLifecycle) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mTvFlowerTime.getVisibility() == View.GONE) {
                        mTvFlowerTime.setVisibility(View.VISIBLE);
                    }
                    // Splits the remaining time into days, hours, minutes and seconds, but only
                    // the seconds are shown. For example 45300 ms gives 45 and shows "00:45",
                    // while 7000 ms gives 7 and the zero-padding branch shows "00:07".
                    long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hours = (millisUntilFinished - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long second = (millisUntilFinished - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
                    if (second >= 10) {
                        mTvFlowerTime.setText("00:" + second);
                    } else {
                        mTvFlowerTime.setText("00:0" + second);
                    }
                }

                @Override
                public void onFinish() {
                    flowerNumber++;
                    mTvFlowerNumber.setText(flowerNumber + "");
                    if (flowerNumber >= 3) {
                        mTvFlowerTime.setVisibility(View.GONE);
                        cancelTimer();
                    } else {
                        // Calling onTick directly refreshes the label before the timer restarts,
                        // instead of waiting one interval for the first tick.
                        countDownTimer.onTick(60 * 1000);
                        countDownTimer.start();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        // Fixes the content at its current pixel height with zero weight, so the LinearLayout does
        // not resize it while the keyboard and the panel trade places. The params object is
        // changed in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentLayout.getLayoutParams();
        params.height = mContentLayout.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 隐藏表情布局
     *
     * @param showSoftInput 是否显示软件盘
     */
    public void hideBottomLayout(boolean showSoftInput) {
        // The keyboard is requested only if the panel was actually showing. The icon is reset in
        // every case.
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
        mIvEmoji.setImageResource(R.mipmap.icon_live_emoji_pro);
    }

    /**
     * 显示表情布局
     */
    private void showBottomLayout() {
        // The panel takes the keyboard's current height, so swapping one for the other leaves the
        // content in place. When no keyboard is measured, a fixed pixel height of 835 is used
        // instead.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = 835;
        }
        // The keyboard is hidden before the panel becomes visible, so both do not take space at
        // once.
        hideSoftInput();
        mBottomLayout.getLayoutParams().height = softInputHeight;
        mBottomLayout.setVisibility(View.VISIBLE);
        mIvEmoji.setImageResource(R.mipmap.icon_chat_keybord);
    }

    /**
     * Closes both the emoji panel and the keyboard, each only if it is currently shown, and resets
     * the emoji icon.
     */
    public void hindAll() {
        if (mBottomLayout.isShown()) {
            mBottomLayout.setVisibility(View.GONE);
        }
        if (isSoftInputShown()) {
            hideSoftInput();
        }
        mIvEmoji.setImageResource(R.mipmap.icon_live_emoji_pro);
    }

    /**
     * 释放内容高度
     */
    public void unlockContentHeightDelayed() {
        // Gives the content back its weight of 1 after 200 ms, once the keyboard or panel has
        // settled; the pinned height from lockContentHeight is left as set.
        mEditText.postDelayed(() -> ((LinearLayout.LayoutParams) mContentLayout.getLayoutParams()).weight = 1.0F, 200L);
    }

    /**
     * 软件盘是否显示
     *
     * @return true显示，false否
     */
    public boolean isSoftInputShown() {
        // Any nonzero measured gap below the visible frame counts as the keyboard being shown.
        return getSupportSoftInputHeight() != 0;
    }


    public void showSoftInput() {
        mEditText.requestFocus();
        // The show request is posted so it runs after the focus change has been handled.
        mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
    }

    public void hideSoftInput() {
        // Uses the message field's window token, so it works only while that field is attached to
        // a window.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 获取软件盘的高度
     *
     * @return 软件盘的高度
     */
    private int getSupportSoftInputHeight() {
        // Keyboard height is the root view height minus the bottom of the visible frame. For
        // example, a 2340 px root with the visible frame ending at 1400 gives 940, and a 130 px
        // navigation bar brings it down to 810.
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        View root = mActivity.getWindow().getDecorView().getRootView();
        int screenHeight = root.getHeight();
        int softInputHeight = screenHeight - r.bottom;
        if (isNavigationBarExist(mActivity)) {
            int navigationHeight = getNavigationHeight(mActivity);
            softInputHeight = softInputHeight - navigationHeight;
        }
        return softInputHeight;
    }


    /**
     * Detects the navigation bar by scanning the decor view's direct children for one whose id has
     * the entry name in NAVIGATION.
     */
    public boolean isNavigationBarExist(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < vp.getChildCount(); i++) {
            vp.getChildAt(i).getContext().getPackageName();
            // Children with id -1 (no id) are skipped before the lookup, because
            // getResourceEntryName throws for an id it cannot resolve.
            if (vp.getChildAt(i).getId() != -1 && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the platform dimen navigation_bar_height in pixels, returning 0 for a null context or
     * when the resource is not found. It gives the dimension whether or not a bar is shown, which
     * is why the caller checks isNavigationBarExist first.
     */
    public int getNavigationHeight(Context context) {
        if (context == null) {
            return 0;
        } else {
            int result = 0;
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                result = rs.getDimensionPixelSize(id);
            }
            return result;
        }
    }
}
