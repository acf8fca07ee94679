/*
 * A vertical LinearLayout that fills itself from XML attributes: an optional content layout whose
 * children are moved in, then a title layout placed first, above them, whose android.R.id.text1
 * shows the title text.
 */
package com.lorrorix.englishidioms.free;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.TextView;

public class WidgetContainer extends LinearLayout {
    private View titleView;

    public WidgetContainer(Context context) {
        this(context, null);
    }

    public WidgetContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context
                .obtainStyledAttributes(attrs, R.styleable.WidgetContainer);
        // A -1 default means no content layout, which the > 0 check skips.
        int contentResID = array.getResourceId(R.styleable.WidgetContainer_containerLayout, -1);
        int titleResID = array.getResourceId(R.styleable.WidgetContainer_containerTitleLayout,
                R.layout.widget_container_title);
        String title = array.getString(R.styleable.WidgetContainer_containerTitle);
        array.recycle();
        if (contentResID > 0) {
            View v = LayoutInflater.inflate(context, contentResID);
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // move every child of the inflated group into this container
                while (vg.getChildCount() > 0) {
                    View child = vg.getChildAt(0);
                    vg.removeViewAt(0);
                    addView(child);
                }
            } else {
                addView(v);
            }
        }
        titleView = LayoutInflater.inflate(context, titleResID);
        // Index 0 puts the title above the content added earlier.
        addView(titleView, 0);
        if (title != null && title.length() > 0) {
            setTitle(title);
        }
    }

    public WidgetContainer(Context context, AttributeSet attrs,
            int defStyle) {
        // defStyle is ignored; the two-argument constructor does all the setup.
        this(context, attrs);
    }

    public void setTitle(int id) {
        setTitle(getResources().getText(id));
    }

    public void setTitle(CharSequence title) {
        // A title layout without android.R.id.text1 makes setTitle a no-op.
        TextView tv = (TextView) titleView.findViewById(android.R.id.text1);
        if (tv != null) {
            tv.setText(title);
        }
    }
}
