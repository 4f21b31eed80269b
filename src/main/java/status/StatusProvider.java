/*
 * Contract for anything that supplies a non-null Google Play services Status when asked.
 */
package status;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface StatusProvider {
    @NonNull
    Status getStatus();
}
