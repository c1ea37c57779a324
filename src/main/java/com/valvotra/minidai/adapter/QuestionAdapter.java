package com.valvotra.minidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvotra.minidai.R;
import com.valvotra.minidai.model.questionMoudel;

import java.util.ArrayList;

public class QuestionAdapter extends BaseAdapter {
    /**
     * -1 means no row is expanded; at most one row is expanded at a time.
     */
    int selectedPosition = -1;
    private Context context;
    private ArrayList<questionMoudel> questions;

    @Override
    public Object getItem(int i) {
        return getQuestion(i);
    }

    public QuestionAdapter(Context context, ArrayList<questionMoudel> questions){
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // questions must not be null; the list is held as given, not copied.
        return questions.size();
    }

    public questionMoudel getQuestion(int i) {
        return questions.get(i);
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QuestionViewHolder holder;
        // Inflate and cache the child views only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (null == view) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.expandable_list_item_question, viewGroup, false);
            holder = new QuestionViewHolder();
            holder.iconView = (ImageView) view.findViewById(R.id.expandable_list_item_icon);
            holder.container = (RelativeLayout) view.findViewById(R.id.expandable_list_item_container);
            holder.expandView = (LinearLayout) view.findViewById(R.id.expandable_list_item_expandable);
            holder.titleView = (TextView) view.findViewById(R.id.expandable_list_item_title);
            holder.subtitleView = (TextView) view.findViewById(R.id.expandable_list_item_answer);
            view.setTag(holder);
        } else {
            holder = (QuestionViewHolder) view.getTag();
        }
        final questionMoudel data = getQuestion(i);
        // The position stored here is how the shared click listener learns which row was tapped.
        holder.container.setTag(Integer.valueOf(i));
        holder.titleView.setText(data.question);
        holder.subtitleView.setText(data.answer);

        // Both branches set visibility and icon, so a recycled row never keeps the expanded state
        // of its previous position.
        if(selectedPosition == i){
            holder.expandView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.mipmap.arrow_up);
        }else{
            holder.iconView.setImageResource(R.mipmap.arrow_down);
            holder.expandView.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new SelectToggleListener(QuestionAdapter.this));

        return view;
    }

}
