/*
 * Base for fragments on the live room and recorded-lesson screens. onCreateView inflates the
 * subclass's layout. onViewCreated then fetches four ViewModels scoped to the host activity, so
 * every such fragment in that activity shares the same instances, and only then calls init and
 * observeActions. The ViewModel fields are set in both hooks but are null before onViewCreated.
 */
package com.zalnotec.bjy_livemodule.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.bjy_livemodule.viewmodel.RecordViewModel;
import com.zalnotec.bjy_livemodule.viewmodel.ReplayViewModel;
import com.zalnotec.bjy_livemodule.viewmodel.RouterViewModel;
import com.zalnotec.bjy_livemodule.viewmodel.SettingViewModel;

/**
 * 直播间/录播页 Fragment 基类：共用宿主 Activity 的 ViewModel
 */
public abstract class LiveRoomBaseFragment extends Fragment {

    protected RouterViewModel routerViewModel;
    protected SettingViewModel settingViewModel;
    protected RecordViewModel recordViewModel;
    protected ReplayViewModel replayViewModel;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to requireActivity, not to the fragment, is what makes the instances shared.
        // requireActivity throws if the fragment is not attached.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        routerViewModel = provider.get(RouterViewModel.class);
        settingViewModel = provider.get(SettingViewModel.class);
        recordViewModel = provider.get(RecordViewModel.class);
        replayViewModel = provider.get(ReplayViewModel.class);
        init(view);
        // observeActions runs after init, so observers can use the views that init prepared.
        observeActions();
    }

    protected void init(View view) {
    }

    protected void observeActions() {
    }

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    public SettingViewModel getSettingViewModel() {
        return settingViewModel;
    }

    public RecordViewModel getRecordViewModel() {
        return recordViewModel;
    }

    protected void showDialogFragment(DialogFragment dialogFragment) {
        if (!dialogFragment.isAdded()) {
            // Uses the child fragment manager, so the dialog is tied to this fragment. isAdded
            // prevents a second show of the same instance.
            dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().getSimpleName());
        }
    }
}
