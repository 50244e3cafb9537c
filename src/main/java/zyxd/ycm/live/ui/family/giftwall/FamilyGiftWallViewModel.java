package zyxd.ycm.live.ui.family.giftwall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaltavel.baselibrary.bean.TLDCGiftWallVOList;
import com.jaltavel.baselibrary.bean.TLDCUserId;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import zyxd.ycm.live.http.RetrofitHelper;

/**
 * The gift wall of a profile page: each getGiftWall asks the server for the user's wall and hands
 * the answer (or the failure) to the page through LiveData. Requests still under way end with the page.
 */
public class FamilyGiftWallViewModel extends ViewModel {

    private final CompositeDisposable requests = new CompositeDisposable();

    public LiveData<Result> getGiftWall(long userId) {
        MutableLiveData<Result> live = new MutableLiveData<>();
        requests.add(RetrofitHelper.INSTANCE.service().getGiftWall(new TLDCUserId(userId))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(r -> live.setValue(new Result(r.getCode() == 0, r.getData())),
                        e -> live.setValue(new Result(false, null))));
        return live;
    }

    @Override
    protected void onCleared() {
        requests.clear();
    }

    public static class Result {
        private final boolean success;
        private final List<TLDCGiftWallVOList> data;

        Result(boolean success, List<TLDCGiftWallVOList> data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }

        public List<TLDCGiftWallVOList> getData() {
            return data;
        }
    }
}
