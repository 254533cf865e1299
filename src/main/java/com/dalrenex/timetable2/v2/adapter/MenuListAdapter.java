/*
 * Shows a list of menu entries, with every row built from one layout that holds the entry's title
 * text and icon. getView inflates a row only when the list has none to recycle. It caches the
 * row's two child views in a holder kept as the row's tag, and reuses that holder on later calls.
 */
package com.dalrenex.Timetable2.v2.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrenex.timetable2.R;
import com.dalrenex.timetable2.v2.adapter.Menu;

import java.util.List;

/**
 * 메뉴 목록을 담은 아답타
 */
public class MenuListAdapter  extends ArrayAdapter {
    private Activity context;
    private List<Menu> menus;
    private ListView parent;

    public MenuListAdapter(Activity context, List<Menu> menus) {
        super(context, R.layout.view_menu_item, menus);
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    public ListView getSectionedAdapter() {
        return parent;
    }

    @Override
    public View getView(final int position,
                        View convertView,
                        ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        PostItemViewHolder viewHolder;

        // One layout serves all rows, so any recycled view already carries a PostItemViewHolder in
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_menu_item, null);
            viewHolder = new PostItemViewHolder();

            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tv_menu_title = (TextView) convertView.findViewById(R.id.tv_menu_title);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (PostItemViewHolder) convertView.getTag();
        }
        // Skipped when the list is empty; otherwise position is below getCount and indexes a real
        // entry.
        if(menus.size() != 0) {
            Menu menu = menus.get(position);

            viewHolder.tv_menu_title.setText(menu.title);
            // iconId is passed on as a drawable resource id and is set again on every bind,
            // because recycled rows still show their previous icon.
            viewHolder.iv_icon.setImageResource(menu.iconId);
        }
        return convertView;
    }

    public class PostItemViewHolder {
        public TextView tv_menu_title;
        public ImageView iv_icon;
    }
}
