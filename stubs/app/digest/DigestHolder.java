// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer, as the library copy app.core.CompatWrapper names it (constructor only).
package app.digest;

import java.security.MessageDigest;

public class DigestHolder {
    public DigestHolder(MessageDigest digest) {
    }
}
