// Stand-in for the cocos2d engine: something that shows a string.
package org.cocos2d.protocols;

public interface CCLabelProtocol {
    void setString(CharSequence string);
}
