// Library glue moved aside from ActionCallback.java: a constructor over a Firebase Auth internal (zzaf),
// which the library supplies. Left out of the build (pom.xml).
package app.dispatch;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.internal.zzaf;

final class ActionCallbackGlue {
	public final int mode;

	public Object target;

	public ActionCallbackGlue(zzaf source) {
		this.mode = 6;
		// checkNotNull throws at construction if the source is null.
		this.target = Preconditions.checkNotNull(source);
	}
}
