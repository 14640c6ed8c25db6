/*
 * Connects the footer menu holder to its inflated view. Five views (ll_expand, ll_words, ll_photo,
 * ll_video, iv_indent) are stored in fields and given debouncing listeners. Each listener forwards
 * the clicked view to the holder's single onClick, which picks its action from the view id.
 * ll_menu and tv_show_address are stored without a listener, and the holder animates or hides them
 * itself. Every lookup is required, so a missing id stops binding. castView also stops binding
 * when a view's class doesn't match its field, for example ll_expand must be an ImageView despite
 * its prefix.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssueFishingFieldActivity$FootViewHolder$$ViewBinder<T extends IssueFishingFieldActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onClick'");
        target.llExpand = finder.castView(view, R.id.ll_expand, "field 'llExpand'");
        // p0 is passed on so that onClick can switch on its id; the same forwarding is repeated
        // for the other four clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_words, "field 'llWords' and method 'onClick'");
        target.llWords = finder.castView(view, R.id.ll_words, "field 'llWords'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
        target.llPhoto = finder.castView(view, R.id.ll_photo, "field 'llPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onClick'");
        target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_indent, "field 'ivIndent' and method 'onClick'");
        target.ivIndent = finder.castView(view, R.id.iv_indent, "field 'ivIndent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // From here on, views are stored only: they get no click handling from this binder.
        view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
        target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
        view = finder.findRequiredView(source, R.id.tv_show_address, "field 'tvShowAddress'");
        target.tvShowAddress = finder.castView(view, R.id.tv_show_address, "field 'tvShowAddress'");
    }

    /**
     * Only the seven field references are cleared; the listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.llExpand = null;
        target.llWords = null;
        target.llPhoto = null;
        target.llVideo = null;
        target.ivIndent = null;
        target.llMenu = null;
        target.tvShowAddress = null;
    }
}
