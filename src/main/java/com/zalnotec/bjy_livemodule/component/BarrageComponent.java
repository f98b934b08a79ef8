/*
 * Shows a scrolling bullet-comment overlay on a live view using the DanmakuFlameMaster library.
 * The constructor builds a DanmakuContext and prepares the view with an empty parser, and the
 * prepared callback then starts it, so every item comes from addBarrage as events arrive. Custom
 * events either replace the emoticon map or add one item. Text items get inline images for
 * bracketed codes found in that map. Image items show a local icon until the cache proxy downloads
 * the address kept in the item's tag and redraws it.
 */
package com.zalnotec.bjy_livemodule.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zalnotec.bjy_livemodule.R;
import com.zalnotec.bjy_livemodule.entity.BarrageInfo;
import com.zalnotec.bjy_livemodule.widget.BackgroundCacheStuffer;
import com.zalnotec.bjy_livemodule.widget.CenterImageSpan;
import com.zalnotec.bjy_livemodule.widget.URLImageParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.util.IOUtils;

public class BarrageComponent extends BaseComponent implements LifecycleObserver {

    /**
     * view
     */
    private IDanmakuView mBarrageView;


    /**
     * Maps a bracketed code, brackets included, to an image address; replaced as a whole by event
     * -80047 and read by createSpannable(String).
     */
    private final HashMap<String, String> expressionsMap = new HashMap<>();
    /**
     * Matches a bracket pair around one or more ASCII letters, digits or CJK ideographs, e.g.
     * "[smile]" but not "[]" or "[a b]".
     */
    private final Pattern MIX_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\u4E00-\u9FA5]+]");

    /**
     * other
     */
    private DanmakuContext danmakuContext;

    /**
     * 缓存适配器
     */
    private final BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        // Shared by the download threads this proxy starts; cleared in the finally block after
        // each attempt and in releaseResource, so each tagged item starts from a null drawable and
        // downloads again.
        private Drawable mDrawable;

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            // Only items with a tag get a download; addBarrage sets the tag to the content of
            // image-type messages, and plain text items pass through unchanged.
            if (danmaku.tag != null) {
                // The fetch runs on a new thread so the network read does not block the caller
                // that is preparing the item for drawing.
                new Thread() {
                    @Override
                    public void run() {
                        String tag = (String) danmaku.tag;
                        InputStream inputStream = null;
                        if (mDrawable == null) {
                            try {
                                URL url = new URL(tag);
                                URLConnection urlConnection = url.openConnection();
                                inputStream = urlConnection.getInputStream();
                                mDrawable = BitmapDrawable.createFromStream(inputStream, "bitmap");
                                if (mDrawable != null) {
                                    // The fixed 100 by 100 bounds match the placeholder icon set
                                    // in addBarrage, so the swapped-in image keeps the same size.
                                    mDrawable.setBounds(0, 0, 100, 100);
                                    danmaku.text = createSpannable(mDrawable);
                                    if (mBarrageView != null) {
                                        // Redraws the item with its new span; the null check
                                        // covers a view released by onDestroy while the download
                                        // was running.
                                        mBarrageView.invalidateDanmaku(danmaku, false);
                                    }
                                    // Returning here still runs the finally block, which closes
                                    // the stream and clears mDrawable.
                                    return;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                IOUtils.closeQuietly(inputStream);
                                mDrawable = null;
                            }
                        }
                    }
                }.start();
            }
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            mDrawable = null;
        }

    };

    public BarrageComponent(Context context) {
        super(context);
        // initBarrage dereferences mBarrageView, so the view must already have been found via
        // onInitView by the time the constructor reaches this call.
        initBarrage();
    }

    @Override
    protected void setKey() {
        key = "barrage_component";
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.component_barrage, null);
    }

    @Override
    protected void onInitView() {
        mBarrageView = (IDanmakuView) findViewById(R.id.barrage);
    }

    private void initBarrage() {
        /*创建弹幕样式对象*/
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>(1);
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>(2);
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(5, true);
        // 设置弹幕样式
        danmakuContext = DanmakuContext.create();
        //设置样式
        danmakuContext.setDanmakuStyle(0, 0f)
                //合并重复弹幕
                .setDuplicateMergingEnabled(false)
                //弹幕滚动速度
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                //设置弹幕的缓存算法
                .setCacheStuffer(new BackgroundCacheStuffer(), mCacheStufferAdapter)
                //设置最大显示行数
                .setMaximumLines(maxLinesPair)
                //设置是否禁止重叠
                .preventOverlapping(overlappingEnablePair)
                //行间距
                .setDanmakuMargin(40);

        // The parser returns an empty collection, so nothing is preloaded and the view shows only
        // items added later through addBarrage.
        mBarrageView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        }, danmakuContext);
        mBarrageView.showFPS(false);
        mBarrageView.enableDanmakuDrawingCache(true);
    }

    @Override
    protected void onInitListener() {
        mBarrageView.setCallback(new DrawHandler.Callback() {

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void prepared() {
                // Starting is held back until the view reports that the prepare call from
                // initBarrage has completed.
                mBarrageView.start();
            }
        });
    }

    @Override
    protected void onNoDoubleClick() {

    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        // When bool_data is true the overlay is hidden, otherwise it is shown; the bundle must be
        // non-null for this event.
        if (eventCode == -80041) {
            boolean isLand = bundle.getBoolean("bool_data");
            mBarrageView.setVisibility(isLand ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -80047:
                HashMap<String,String> expressions = (HashMap<String, String>) bundle.getSerializable("serializable_data");
                // Entries are copied into the final map, replacing all earlier ones; items built
                // afterwards use the new codes, while items already created keep their spans.
                expressionsMap.clear();
                expressionsMap.putAll(expressions);
                break;
            case -80040:
                // An event without a parcelable payload adds nothing.
                BarrageInfo info = bundle.getParcelable("parcelable_data");
                if (info != null)
                    addBarrage(info);
                break;
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        if (mBarrageView != null) {
            mBarrageView.release();
            // Clearing the field lets download threads still running in the cache proxy skip their
            // redraw.
            mBarrageView = null;
        }
    }

    private void addBarrage(BarrageInfo info) {
        BaseDanmaku barrage = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (barrage == null || danmakuContext == null) {
            return;
        }
        // Content type 1 is an image item: it shows the bundled icon at once and stores the
        // content, used as a URL, in tag so prepareDrawing can replace the icon with the
        // downloaded image.
        if (info.getContentType() == 1) {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_send_one);
            drawable.setBounds(0, 0, 100, 100);
            barrage.text = createSpannable(drawable);
            barrage.tag = info.getContent();
        } else {
            barrage.text = createSpannable(info.getContent());
        }
        barrage.padding = 5;
        barrage.priority = 0;
        barrage.isLive = info.getType() == 1;
        // The item is scheduled info.getTime() after the view's current time, so a current time of
        // 12000 and an offset of 500 set it to 12500.
        barrage.setTime(mBarrageView.getCurrentTime() + info.getTime());
        barrage.textSize = 40f;
        barrage.textColor = Color.WHITE;
        barrage.textShadowColor = Color.TRANSPARENT;
        mBarrageView.addDanmaku(barrage);
    }

    /**
     * 处理图文混排
     */
    private SpannableStringBuilder createSpannable(String content) {
        // Scans the content for bracketed codes; each code found in expressionsMap is covered by
        // an image span built through URLImageParser, e.g. "hi[smile]" with "[smile]" mapped gets
        // a span over characters 2 to 9, while unknown codes stay as plain text.
        Matcher matcher = MIX_PATTERN.matcher(content);
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        while (matcher.find()) {
            String text = matcher.group();
            if (expressionsMap.containsKey(text)) {
                URLImageParser parser = new URLImageParser(null, 40f);
                Drawable drawable = parser.getDrawable(expressionsMap.get(text));
                spannable.setSpan(new CenterImageSpan(drawable, ImageSpan.ALIGN_BASELINE), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannable.removeSpan(text);
            }
        }
        return spannable;
    }


    private SpannableStringBuilder createSpannable(Drawable drawable) {
        // The six placeholder characters are covered entirely by the image span, so the item draws
        // as the image rather than the word.
        String text = "bitmap";
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ImageSpan span = new ImageSpan(drawable);
        spannable.setSpan(span, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
