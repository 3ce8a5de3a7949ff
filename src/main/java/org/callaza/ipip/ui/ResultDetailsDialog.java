/*
 * Shows one scale's stored score as an HTML explanation inside an alert dialog. The scale name
 * travels in the fragment arguments, and onCreateDialog uses it to fetch the score from
 * ResultsStorage and the text from that scale's formatter in the model, then renders the text in a
 * WebView.
 */
package org.callaza.ipip.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;

import org.callaza.ipip.R;
import org.callaza.ipip.db.ResultsStorage;
import org.callaza.ipip.engine.Model;

public class ResultDetailsDialog extends DialogFragment {

    private static final String ARG_SCALE = "ARG_SCALE";

    /**
     * Keeps the scale name in the arguments Bundle rather than in a field, so it is still there
     * when the system recreates the fragment.
     */
    public static ResultDetailsDialog newInstance(String scale) {
        Bundle args = new Bundle();
        args.putString(ARG_SCALE, scale);
        ResultDetailsDialog dlg = new ResultDetailsDialog();
        dlg.setArguments(args);
        return dlg;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final String scale = getArguments().getString(ARG_SCALE);
        // The same name is the key for the stored result and, below, for the model lookup and the
        // dialog title.
        int score = ResultsStorage.getInstance(getActivity()).getResults().getResult(scale);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View root = View.inflate(getActivity(), R.layout.result_dlg_view, null);
        WebView webView = root.findViewById(R.id.info);

        final String html = Model.getInstance().getDomainsProvider(getActivity())
                .getScale(scale)
                .getFormatter()
                .getInfoDialogText(getActivity(), score)
                .toString();

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The HTML is passed as a plain string with no base URL and declared as UTF-8.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // Transparent so the dialog's own background shows behind the text.
        webView.setBackgroundColor(Color.TRANSPARENT);

        return builder
                .setTitle(scale)
                .setView(root)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Nothing to do here, because pressing the button already dismisses the
                    // dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
    }
}
