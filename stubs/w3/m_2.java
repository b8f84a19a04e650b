/* Stand-in for Google Mobile Ads (not served here): the internal client that makes ad loaders. */
package w3;

public class m_2 {
}
