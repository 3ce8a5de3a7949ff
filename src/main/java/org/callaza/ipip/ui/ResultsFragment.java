/*
 * Lists the domains and facets, each with its stored score as a text line and a progress bar. The
 * adapter takes the scale structure from the model and the scores from ResultsStorage, and it is
 * built once when the view is created. Tapping a row opens ResultDetailsDialog for that scale's
 * name.
 */
package org.callaza.ipip.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.callaza.ipip.R;
import org.callaza.ipip.db.ResultsStorage;
import org.callaza.ipip.engine.Domain;
import org.callaza.ipip.engine.DomainsProvider;
import org.callaza.ipip.engine.Facet;
import org.callaza.ipip.engine.Model;
import org.callaza.ipip.engine.Results;

public class ResultsFragment extends ListFragment {

    public static Fragment newInstance() {
        return new ResultsFragment();
    }

    private ResultsAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is also kept in a field, because onListItemClick needs it to map a position
        // back to its scale.
        setListAdapter(adapter = new ResultsAdapter(getActivity()));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Facet scale = (Facet) adapter.getItem(position);
        ResultDetailsDialog dlg = ResultDetailsDialog.newInstance(scale.getName());
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dlg.show(fm, "ResultFragment");
    }

    /**
     * Caches a row's views in the row's tag so a recycled row skips the lookups, and ButterKnife
     * fills the fields from the ids on the annotations.
     */
    static class ViewHolder {

        @Bind(R.id.text) TextView tvText;
        @Bind(R.id.progress) ProgressBar pbScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class ResultsAdapter extends BaseAdapter {

        private static final int VT_DOMAIN = 0;
        private static final int VT_FACET = 1;

        private final Context ctx;
        private final DomainsProvider dp;
        private final Results results;

        public ResultsAdapter(Context ctx) {
            this.ctx = ctx;
            this.dp = Model.getInstance().getDomainsProvider(ctx);
            this.results = ResultsStorage.getInstance(ctx).getResults();
        }

        /**
         * With two view types the list hands getView only recycled rows of the same layout, so a
         * domain row is never reused as a facet row.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * Rows come in blocks of seven, one domain row followed by six facet rows, so positions 0,
         * 7 and 14 are domains.
         */
        @Override
        public int getItemViewType(int position) {
            return position % 7 == 0 ? VT_DOMAIN : VT_FACET;
        }

        @Override
        public int getCount() {
            return dp.getScalesCount();
        }

        /**
         * Maps a position to its block and its place in that block. Position 9 gives domain 9 / 7
         * = 1 and, because 9 % 7 = 2, that domain's facet at index 1.
         */
        @Override
        public Object getItem(int position) {
            Domain domain = dp.getDomains().get(position / 7);
            return getItemViewType(position) == VT_DOMAIN
                    ? domain
                    : domain.getFacets().get(position % 7 - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewHolder holder;
            if (view == null) {

                LayoutInflater inflater = (LayoutInflater)getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is chosen only when a row is inflated, because recycled rows already
                // match their type.
                view = inflater.inflate(getLayoutResource(position), parent, false);

                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Facet scale = (Facet) getItem(position);
            holder.tvText.setText(scale.getFormatter().getListItemText(getActivity(),
                    results.getResult(scale)));

            // The bar's range is the scale's maximum, so the stored score fills it in proportion.
            holder.pbScore.setMax(scale.getMax());
            holder.pbScore.setProgress(results.getResult(scale));

            return view;
        }

        private int getLayoutResource(int position) {
            return getItemViewType(position) == VT_DOMAIN
                        ? R.layout.results_list_item_domain
                        : R.layout.results_list_item_facet;
        }
    }
}
