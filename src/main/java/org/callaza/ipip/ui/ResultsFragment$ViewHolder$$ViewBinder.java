/*
 * Binds the two views of a results list row to a ViewHolder. bind looks up each id in the source
 * view, fails if the view is absent, and stores it in the matching field, and unbind clears both
 * fields.
 */
package org.callaza.ipip.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.callaza.ipip.R;

public class ResultsFragment$ViewHolder$$ViewBinder<T extends ResultsFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.progress, "field 'pbScore'");
    target.pbScore = finder.castView(view, R.id.progress, "field 'pbScore'");
  }

  @Override public void unbind(T target) {
    target.tvText = null;
    target.pbScore = null;
  }
}
