/*
 * Bound service that tells one registered callback when the user removes the app's task from
 * recents, then stops itself. A client binds, gets the instance through
 * TaskRemovedBinder.getService and calls registerCallback; a later registration replaces the
 * earlier one.
 */
package kr.co.tellevo.tomatoapp.util;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Messenger;

public class TaskRemovedService extends Service {
	
	private final Binder mBinder = new TaskRemovedBinder();
    private ICallback mCallback;
    private Messenger mClient = null;

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service after a start, it is not recreated.
        return START_NOT_STICKY;
    }

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		if( null != mCallback ) mCallback.taskRemoved();
		stopSelf();
	}


	public void registerCallback(ICallback cb) {
	    mCallback = cb;
    }

	public class TaskRemovedBinder extends Binder {
		public TaskRemovedService getService() {
            return TaskRemovedService.this;
        }
    }

    public interface ICallback {
        public void taskRemoved();
    }
}
