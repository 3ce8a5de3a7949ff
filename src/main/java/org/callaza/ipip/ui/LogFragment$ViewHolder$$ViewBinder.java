/*
 * Binds the row's R.id.text view to a LogFragment row holder's text field and clears it on unbind.
 * The lookup is required, so a row layout without that view fails the bind with an error naming
 * the field.
 */
package org.callaza.ipip.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.callaza.ipip.R;

public class LogFragment$ViewHolder$$ViewBinder<T extends LogFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
    }

    @Override public void unbind(T target) {
        target.text = null;
    }
}
