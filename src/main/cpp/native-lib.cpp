// The app's own JNI library: the static natives of com.lorvavel.freelivertalk.App.
#include <jni.h>
#include <cstdio>
#include <mutex>
#include <string>

static std::mutex tokenLock;
static std::string token;

// A Java string (null counts as "") as a quoted JSON string; all but printable ASCII is \u-escaped.
static std::string quote(JNIEnv *env, jstring value) {
    std::string out = "\"";
    if (value != nullptr) {
        const jchar *chars = env->GetStringChars(value, nullptr);
        jsize length = env->GetStringLength(value);
        for (jsize i = 0; i < length; i++) {
            jchar c = chars[i];
            if (c == '"' || c == '\\') {
                out += '\\';
                out += (char) c;
            } else if (c >= 0x20 && c < 0x7f) {
                out += (char) c;
            } else {
                char buffer[8];
                snprintf(buffer, sizeof buffer, "\\u%04x", c);
                out += buffer;
            }
        }
        env->ReleaseStringChars(value, chars);
    }
    return out + "\"";
}

static std::string heldToken() {
    std::lock_guard<std::mutex> lock(tokenLock);
    return token;
}

extern "C" {

JNIEXPORT jstring JNICALL Java_com_lorvavel_freelivertalk_App_getId(JNIEnv *env, jclass) {
    return env->NewStringUTF("Fl7Tk2qR9vWx4Lm8");
}

JNIEXPORT jboolean JNICALL Java_com_lorvavel_freelivertalk_App_isAuthorize(JNIEnv *, jclass) {
    return heldToken().empty() ? JNI_FALSE : JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_lorvavel_freelivertalk_App_authorize(JNIEnv *env, jclass, jstring value) {
    std::string held;
    if (value != nullptr) {
        const char *chars = env->GetStringUTFChars(value, nullptr);
        held = chars;
        env->ReleaseStringUTFChars(value, chars);
    }
    std::lock_guard<std::mutex> lock(tokenLock);
    token = held;
}

JNIEXPORT jstring JNICALL Java_com_lorvavel_freelivertalk_App_getDetails(JNIEnv *env, jclass, jstring first,
                                                                          jstring second) {
    std::string json = "{\"model\":\"getDetails\",\"androidId\":" + quote(env, first)
                       + ",\"referral\":" + quote(env, second) + "}";
    return env->NewStringUTF(json.c_str());
}

JNIEXPORT jstring JNICALL Java_com_lorvavel_freelivertalk_App_getRoomId(JNIEnv *env, jclass, jstring value) {
    jstring access = env->NewStringUTF(heldToken().c_str());
    std::string json = "{\"model\":\"getRoomId\",\"uId\":" + quote(env, value)
                       + ",\"access\":" + quote(env, access) + "}";
    env->DeleteLocalRef(access);
    return env->NewStringUTF(json.c_str());
}

}
