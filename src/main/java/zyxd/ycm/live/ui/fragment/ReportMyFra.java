/*
 * Inflates the shared report-centre layout and, only once that view exists, hands it with the host
 * activity to the ReportPageManager singleton's initMyReportRecycleView.
 */
package zyxd.ycm.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bdxunyou.yikuo.R;

import app.jallalix.ReportPageManager;

/** Report centre tab: the user's own reports, listed by ReportPageManager. */
public class ReportMyFra extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.bdxunyou_fragment_report_centre, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView so the manager gets a fully inflated view; the
        // fragment is attached at this point, so getActivity() is the host.
        ReportPageManager.getInstance().initMyReportRecycleView(getActivity(), view);
    }
}
