package transport.scheduling;

import android.content.Context;
import ph.f_2;
import ph.x_2;
import qh.d_2;
import sh.a_2;

public abstract class SchedulingModule {

    /**
     * Builds a new ph.d_2 uploader on every call from context, store and backend.
     */
    static x_2 provideUploader(Context context,
                                   d_2 store,
                                   f_2 backend,
                                   a_2 config) {
        x_2 uploader = new ph.d_2(context, store, backend);
       return uploader;
    }
}
