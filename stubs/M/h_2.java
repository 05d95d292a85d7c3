// Stand-in for the billing client's connection listener.
package M;

import com.android.billingclient.api.d_2;

public interface h_2 {
    void a(d_2 result);
    void b();
}
