/*
 * Valid indices run from 0 to 3; ServicesTest expects 4 to throw.
 */
package org.cocos2dx.cpp;

/**
 * Share types of genricShare. The native side sends the index, so the order is fixed.
 */
public enum a_2 {
    OnlyMessage,
    OnlyImage,
    ImageAndMessage,
    ShareMessageWithWhatsapp
}
