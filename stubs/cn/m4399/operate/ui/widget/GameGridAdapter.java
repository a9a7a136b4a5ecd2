package cn.m4399.operate.ui.widget;

import android.content.Context;

import java.util.List;

import cn.m4399.operate.model.GameItem;

/**
 * Stand-in for the vendor SDK's game grid: each cell shows the game's name.
 */
public class GameGridAdapter extends NamedItemAdapter<GameItem> {

    public GameGridAdapter(Context context, List<GameItem> items) {
        super(context, items);
    }

    @Override
    String nameOf(GameItem item) {
        return item.getName();
    }
}
