package cn.m4399.operate.ui.widget;

import android.content.Context;

import java.util.List;

import cn.m4399.operate.model.VideoItem;

/**
 * Stand-in for the vendor SDK's video grid: each cell shows the video's name.
 */
public class VideoGridAdapter extends NamedItemAdapter<VideoItem> {

    public VideoGridAdapter(Context context, List<VideoItem> items) {
        super(context, items);
    }

    @Override
    String nameOf(VideoItem item) {
        return item.getName();
    }
}
