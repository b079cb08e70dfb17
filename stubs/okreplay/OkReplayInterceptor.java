// Stand-in for okreplay (not served here): an OkHttp interceptor that passes every request through
// unchanged; nothing is recorded or replayed.
package okreplay;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public class OkReplayInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
