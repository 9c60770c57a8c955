/*
 * Stand-in for the WISPr roaming client library "wispr" (libwispr.so) behind
 * com.zennora.newbridgenet.wispr.impl.WISPrInterface: the natives that class declares, in plain C
 * over JNI. The client's state (paths, profile, login state) lives in a struct whose address is
 * kept in the object's "peer" field.
 *
 * - Login runs a WISPr 1.0 smart-client login: it probes PROBE_URL; a hotspot that is not yet
 *   open answers with (or redirects to) a page holding <WISPAccessGatewayParam> with <LoginURL>;
 *   the user name (user@domain when a domain is given) and password are POSTed there, and
 *   <ResponseCode>50</ResponseCode> means logged in (<LogoffURL> is kept for Logoff).
 * - HTTP goes through Java's HttpURLConnection (called over JNI), so the JVM's host settings apply.
 * - IsWISPrSSID reads the phonebook (SetPhonebookPath): one SSID per line, '#' starts a comment.
 * - Update downloads the phonebook from the update server (SetUpdateServer) into the storage
 *   path; GetPbDownloadedPath names the downloaded file.
 * - Purchases are not made: LoginForPurchase always answers -1 (not bought) and
 *   IsLoginForPurchase 0.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define PROBE_URL "http://www.baidu.com/"
#define PACKAGE_VERSION "1.0"
#define PROVIDER_NAME "roamprovider"
#define WISPR_LOGIN_SUCCEEDED 50
#define WISPR_LOGOFF_SUCCEEDED 150

typedef struct {
    char storage_path[1024];
    char update_server[1024];
    char profile_id[256];
    char phonebook_path[1024];
    char pb_downloaded_path[1200];
    char logoff_url[2048];
    int logged_in;
} wispr_state;

/* ---- the state held in "peer" ---- */

static jfieldID peer_field(JNIEnv *env, jobject self)
{
    jclass cls = (*env)->GetObjectClass(env, self);
    return (*env)->GetFieldID(env, cls, "peer", "J");
}

static wispr_state *get_state(JNIEnv *env, jobject self)
{
    return (wispr_state *) (intptr_t) (*env)->GetLongField(env, self, peer_field(env, self));
}

static void copy_jstring(JNIEnv *env, jstring value, char *out, size_t size)
{
    out[0] = '\0';
    if (value == NULL) {
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    if (chars == NULL) {
        return;
    }
    snprintf(out, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
}

/* ---- HTTP through java.net.HttpURLConnection ---- */

static int clear_exception(JNIEnv *env)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

/*
 * Sends a GET (body NULL) or a form POST to url without following redirects. Returns the HTTP
 * status, or -1 on a network error. *reply gets the body (malloc'd, NUL-terminated, caller frees)
 * and location the Location header (may be empty).
 */
static int http_request(JNIEnv *env, const char *url, const char *body, char **reply,
                        char *location, size_t location_size)
{
    int status = -1;
    *reply = NULL;
    location[0] = '\0';
    if ((*env)->PushLocalFrame(env, 32) != 0) {
        clear_exception(env);
        return -1;
    }
    jclass url_cls = (*env)->FindClass(env, "java/net/URL");
    jclass conn_cls = (*env)->FindClass(env, "java/net/HttpURLConnection");
    jclass in_cls = (*env)->FindClass(env, "java/io/InputStream");
    jclass out_cls = (*env)->FindClass(env, "java/io/OutputStream");
    if (clear_exception(env) || url_cls == NULL || conn_cls == NULL || in_cls == NULL || out_cls == NULL) {
        goto done;
    }
    jobject url_obj = (*env)->NewObject(env, url_cls,
            (*env)->GetMethodID(env, url_cls, "<init>", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, url));
    if (clear_exception(env)) {
        goto done;
    }
    jobject conn = (*env)->CallObjectMethod(env, url_obj,
            (*env)->GetMethodID(env, url_cls, "openConnection", "()Ljava/net/URLConnection;"));
    if (clear_exception(env) || conn == NULL || !(*env)->IsInstanceOf(env, conn, conn_cls)) {
        goto done;
    }
    (*env)->CallVoidMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "setInstanceFollowRedirects", "(Z)V"), JNI_FALSE);
    (*env)->CallVoidMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "setConnectTimeout", "(I)V"), 15000);
    (*env)->CallVoidMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "setReadTimeout", "(I)V"), 15000);
    if (clear_exception(env)) {
        goto done;
    }
    if (body != NULL) {
        (*env)->CallVoidMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "setRequestMethod", "(Ljava/lang/String;)V"),
                (*env)->NewStringUTF(env, "POST"));
        (*env)->CallVoidMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "setRequestProperty", "(Ljava/lang/String;Ljava/lang/String;)V"),
                (*env)->NewStringUTF(env, "Content-Type"), (*env)->NewStringUTF(env, "application/x-www-form-urlencoded"));
        (*env)->CallVoidMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "setDoOutput", "(Z)V"), JNI_TRUE);
        jobject out = (*env)->CallObjectMethod(env, conn,
                (*env)->GetMethodID(env, conn_cls, "getOutputStream", "()Ljava/io/OutputStream;"));
        if (clear_exception(env) || out == NULL) {
            goto done;
        }
        jsize length = (jsize) strlen(body);
        jbyteArray bytes = (*env)->NewByteArray(env, length);
        (*env)->SetByteArrayRegion(env, bytes, 0, length, (const jbyte *) body);
        (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, out_cls, "write", "([B)V"), bytes);
        (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, out_cls, "close", "()V"));
        if (clear_exception(env)) {
            goto done;
        }
    }
    int code = (*env)->CallIntMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "getResponseCode", "()I"));
    if (clear_exception(env)) {
        goto done;
    }
    jstring header = (jstring) (*env)->CallObjectMethod(env, conn,
            (*env)->GetMethodID(env, conn_cls, "getHeaderField", "(Ljava/lang/String;)Ljava/lang/String;"),
            (*env)->NewStringUTF(env, "Location"));
    if (!clear_exception(env)) {
        copy_jstring(env, header, location, location_size);
    }
    jobject in = (*env)->CallObjectMethod(env, conn, (*env)->GetMethodID(env, conn_cls,
            code >= 400 ? "getErrorStream" : "getInputStream", "()Ljava/io/InputStream;"));
    if (clear_exception(env)) {
        in = NULL;
    }
    size_t used = 0, capacity = 4096;
    char *text = malloc(capacity);
    if (text == NULL) {
        goto done;
    }
    if (in != NULL) {
        jbyteArray buffer = (*env)->NewByteArray(env, 4096);
        jmethodID read = (*env)->GetMethodID(env, in_cls, "read", "([B)I");
        for (;;) {
            jint n = (*env)->CallIntMethod(env, in, read, buffer);
            if (clear_exception(env) || n <= 0) {
                break;
            }
            if (used + (size_t) n + 1 > capacity) {
                capacity = (used + (size_t) n + 1) * 2;
                char *grown = realloc(text, capacity);
                if (grown == NULL) {
                    break;
                }
                text = grown;
            }
            (*env)->GetByteArrayRegion(env, buffer, 0, n, (jbyte *) (text + used));
            used += (size_t) n;
        }
        (*env)->CallVoidMethod(env, in, (*env)->GetMethodID(env, in_cls, "close", "()V"));
        clear_exception(env);
    }
    text[used] = '\0';
    *reply = text;
    (*env)->CallVoidMethod(env, conn, (*env)->GetMethodID(env, conn_cls, "disconnect", "()V"));
    clear_exception(env);
    status = code;
done:
    (*env)->PopLocalFrame(env, NULL);
    return status;
}

/* Copies the text between <tag> and </tag> of xml into out; returns 1 when found. */
static int xml_value(const char *xml, const char *tag, char *out, size_t size)
{
    char open[64], close[64];
    snprintf(open, sizeof open, "<%s>", tag);
    snprintf(close, sizeof close, "</%s>", tag);
    const char *start = xml == NULL ? NULL : strstr(xml, open);
    if (start == NULL) {
        return 0;
    }
    start += strlen(open);
    const char *end = strstr(start, close);
    if (end == NULL) {
        return 0;
    }
    while (start < end && (*start == ' ' || *start == '\n' || *start == '\r' || *start == '\t')) {
        start++;
    }
    size_t length = (size_t) (end - start);
    while (length > 0 && (start[length - 1] == ' ' || start[length - 1] == '\n' || start[length - 1] == '\r'
                          || start[length - 1] == '\t')) {
        length--;
    }
    if (length >= size) {
        length = size - 1;
    }
    memcpy(out, start, length);
    out[length] = '\0';
    /* XML escapes of '&' in URLs */
    char *amp;
    while ((amp = strstr(out, "&amp;")) != NULL) {
        memmove(amp + 1, amp + 5, strlen(amp + 5) + 1);
    }
    return 1;
}

/* Appends the form-encoded value to out. */
static void form_append(char *out, size_t size, const char *value)
{
    static const char hex[] = "0123456789ABCDEF";
    size_t used = strlen(out);
    for (const unsigned char *p = (const unsigned char *) value; *p != '\0' && used + 4 < size; p++) {
        if ((*p >= 'a' && *p <= 'z') || (*p >= 'A' && *p <= 'Z') || (*p >= '0' && *p <= '9')
            || *p == '-' || *p == '_' || *p == '.' || *p == '*') {
            out[used++] = (char) *p;
        } else if (*p == ' ') {
            out[used++] = '+';
        } else {
            out[used++] = '%';
            out[used++] = hex[*p >> 4];
            out[used++] = hex[*p & 15];
        }
    }
    out[used] = '\0';
}

/*
 * Probes the network: 0 when it is open (no portal), 1 when a WISPr portal answered (its login
 * URL in login_url), 2 when a portal without WISPr data answered, -1 on a network error.
 */
static int probe(JNIEnv *env, char *login_url, size_t size)
{
    char location[2048];
    char *reply = NULL;
    login_url[0] = '\0';
    int code = http_request(env, PROBE_URL, NULL, &reply, location, sizeof location);
    if (code < 0) {
        return -1;
    }
    int found = xml_value(reply, "LoginURL", login_url, size);
    free(reply);
    if (found) {
        return 1;
    }
    if (code >= 300 && code < 400 && location[0] != '\0') {
        char location2[2048];
        code = http_request(env, location, NULL, &reply, location2, sizeof location2);
        if (code < 0) {
            return -1;
        }
        found = xml_value(reply, "LoginURL", login_url, size);
        free(reply);
        return found ? 1 : 2;
    }
    return code == 200 ? 0 : 2;
}

/* ---- the natives ---- */

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_Initialize(JNIEnv *env, jobject self)
{
    if (get_state(env, self) != NULL) {
        return 0;
    }
    wispr_state *state = calloc(1, sizeof(wispr_state));
    if (state == NULL) {
        return -1;
    }
    (*env)->SetLongField(env, self, peer_field(env, self), (jlong) (intptr_t) state);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_Release(JNIEnv *env, jobject self)
{
    wispr_state *state = get_state(env, self);
    if (state == NULL) {
        return -1;
    }
    free(state);
    (*env)->SetLongField(env, self, peer_field(env, self), (jlong) 0);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_Login(JNIEnv *env, jobject self,
        jstring user_name, jstring password, jstring domain)
{
    wispr_state *state = get_state(env, self);
    if (state == NULL) {
        return -1;
    }
    char user[512], pass[512], realm[256], login_url[2048];
    copy_jstring(env, user_name, user, sizeof user);
    copy_jstring(env, password, pass, sizeof pass);
    copy_jstring(env, domain, realm, sizeof realm);
    int probed = probe(env, login_url, sizeof login_url);
    if (probed == 0) {
        state->logged_in = 1;
        return 0;
    }
    if (probed != 1) {
        return probed < 0 ? -1 : -2;
    }
    char body[4096] = "UserName=";
    char full_user[800];
    if (realm[0] != '\0' && strchr(user, '@') == NULL) {
        snprintf(full_user, sizeof full_user, "%s@%s", user, realm);
    } else {
        snprintf(full_user, sizeof full_user, "%s", user);
    }
    form_append(body, sizeof body, full_user);
    strncat(body, "&Password=", sizeof body - strlen(body) - 1);
    form_append(body, sizeof body, pass);
    strncat(body, "&button=Login&FNAME=0&OriginatingServer=", sizeof body - strlen(body) - 1);
    form_append(body, sizeof body, PROBE_URL);
    char *reply = NULL;
    char location[2048];
    int code = http_request(env, login_url, body, &reply, location, sizeof location);
    if (code < 0) {
        return -1;
    }
    char value[64];
    int response = xml_value(reply, "ResponseCode", value, sizeof value) ? atoi(value) : -2;
    if (response == WISPR_LOGIN_SUCCEEDED) {
        state->logged_in = 1;
        if (!xml_value(reply, "LogoffURL", state->logoff_url, sizeof state->logoff_url)) {
            state->logoff_url[0] = '\0';
        }
        free(reply);
        return 0;
    }
    free(reply);
    return response;
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_Logoff(JNIEnv *env, jobject self)
{
    wispr_state *state = get_state(env, self);
    if (state == NULL) {
        return -1;
    }
    if (!state->logged_in) {
        return 0;
    }
    int result = 0;
    if (state->logoff_url[0] != '\0') {
        char *reply = NULL;
        char location[2048];
        int code = http_request(env, state->logoff_url, NULL, &reply, location, sizeof location);
        if (code < 0) {
            return -1;
        }
        char value[64];
        if (xml_value(reply, "ResponseCode", value, sizeof value) && atoi(value) != WISPR_LOGOFF_SUCCEEDED) {
            result = atoi(value);
        }
        free(reply);
    }
    if (result == 0) {
        state->logged_in = 0;
        state->logoff_url[0] = '\0';
    }
    return result;
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_IsLogin(JNIEnv *env, jobject self)
{
    wispr_state *state = get_state(env, self);
    return state != NULL && state->logged_in ? 1 : 0;
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_StartProbeNetwork(JNIEnv *env, jobject self,
        jstring ssid, jstring password)
{
    (void) ssid;
    (void) password;
    if (get_state(env, self) == NULL) {
        return -1;
    }
    char login_url[2048];
    return probe(env, login_url, sizeof login_url);
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_Update(JNIEnv *env, jobject self,
        jint times_for_pbupdate, jint times_for_cspupdate, jint times_for_versionupdate)
{
    (void) times_for_cspupdate;
    (void) times_for_versionupdate;
    wispr_state *state = get_state(env, self);
    if (state == NULL || state->update_server[0] == '\0' || state->storage_path[0] == '\0') {
        return -1;
    }
    char url[2048];
    snprintf(url, sizeof url, "%s%saction=phonebook&profileId=", state->update_server,
             strchr(state->update_server, '?') == NULL ? "?" : "&");
    form_append(url, sizeof url, state->profile_id);
    int attempts = times_for_pbupdate > 0 ? times_for_pbupdate : 1;
    for (int i = 0; i < attempts; i++) {
        char *reply = NULL;
        char location[2048];
        int code = http_request(env, url, NULL, &reply, location, sizeof location);
        if (code == 200 && reply != NULL) {
            char path[1200];
            snprintf(path, sizeof path, "%s/wisprrules_download.dat", state->storage_path);
            FILE *file = fopen(path, "wb");
            if (file == NULL) {
                free(reply);
                return -1;
            }
            fputs(reply, file);
            fclose(file);
            free(reply);
            snprintf(state->pb_downloaded_path, sizeof state->pb_downloaded_path, "%s", path);
            return 0;
        }
        free(reply);
    }
    return -1;
}

JNIEXPORT jstring JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_GetPbDownloadedPath(JNIEnv *env, jobject self)
{
    wispr_state *state = get_state(env, self);
    return (*env)->NewStringUTF(env, state == NULL ? "" : state->pb_downloaded_path);
}

JNIEXPORT jstring JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_GetPackageVersion(JNIEnv *env, jobject self)
{
    (void) self;
    return (*env)->NewStringUTF(env, PACKAGE_VERSION);
}

JNIEXPORT jstring JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_GetProviderName(JNIEnv *env, jobject self)
{
    (void) self;
    return (*env)->NewStringUTF(env, PROVIDER_NAME);
}

/* The hex MD5 (java.security.MessageDigest) of the challenge followed by the profile id. */
JNIEXPORT jstring JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_GetSecureKey(JNIEnv *env, jobject self, jstring challenge)
{
    wispr_state *state = get_state(env, self);
    char input[2048];
    copy_jstring(env, challenge, input, sizeof input);
    if (state != NULL) {
        strncat(input, state->profile_id, sizeof input - strlen(input) - 1);
    }
    jclass md_cls = (*env)->FindClass(env, "java/security/MessageDigest");
    if (clear_exception(env) || md_cls == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    jobject md = (*env)->CallStaticObjectMethod(env, md_cls,
            (*env)->GetStaticMethodID(env, md_cls, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
            (*env)->NewStringUTF(env, "MD5"));
    if (clear_exception(env) || md == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    jsize length = (jsize) strlen(input);
    jbyteArray bytes = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, bytes, 0, length, (const jbyte *) input);
    jbyteArray digest = (jbyteArray) (*env)->CallObjectMethod(env, md,
            (*env)->GetMethodID(env, md_cls, "digest", "([B)[B"), bytes);
    if (clear_exception(env) || digest == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    jbyte raw[16];
    (*env)->GetByteArrayRegion(env, digest, 0, 16, raw);
    char hex[33];
    for (int i = 0; i < 16; i++) {
        snprintf(hex + i * 2, 3, "%02x", (unsigned char) raw[i]);
    }
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_IsWISPrSSID(JNIEnv *env, jobject self, jstring ssid)
{
    wispr_state *state = get_state(env, self);
    if (state == NULL || state->phonebook_path[0] == '\0') {
        return 0;
    }
    char wanted[512];
    copy_jstring(env, ssid, wanted, sizeof wanted);
    /* Android reports SSIDs in quotes */
    size_t n = strlen(wanted);
    if (n >= 2 && wanted[0] == '"' && wanted[n - 1] == '"') {
        memmove(wanted, wanted + 1, n - 2);
        wanted[n - 2] = '\0';
    }
    FILE *file = fopen(state->phonebook_path, "r");
    if (file == NULL) {
        return 0;
    }
    char line[512];
    int found = 0;
    while (!found && fgets(line, sizeof line, file) != NULL) {
        line[strcspn(line, "\r\n")] = '\0';
        if (line[0] != '#' && line[0] != '\0' && strcmp(line, wanted) == 0) {
            found = 1;
        }
    }
    fclose(file);
    return found;
}

JNIEXPORT void JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_SetStoragePath(JNIEnv *env, jobject self, jstring path)
{
    wispr_state *state = get_state(env, self);
    if (state != NULL) {
        copy_jstring(env, path, state->storage_path, sizeof state->storage_path);
    }
}

JNIEXPORT void JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_SetUpdateServer(JNIEnv *env, jobject self, jstring url)
{
    wispr_state *state = get_state(env, self);
    if (state != NULL) {
        copy_jstring(env, url, state->update_server, sizeof state->update_server);
    }
}

JNIEXPORT void JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_SetProfileID(JNIEnv *env, jobject self, jstring profile)
{
    wispr_state *state = get_state(env, self);
    if (state != NULL) {
        copy_jstring(env, profile, state->profile_id, sizeof state->profile_id);
    }
}

JNIEXPORT void JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_SetPhonebookPath(JNIEnv *env, jobject self, jstring path)
{
    wispr_state *state = get_state(env, self);
    if (state != NULL) {
        copy_jstring(env, path, state->phonebook_path, sizeof state->phonebook_path);
    }
}

/* No purchase is ever made here: the purchase login always answers "not bought". */
JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_LoginForPurchase(JNIEnv *env, jobject self, jstring user)
{
    (void) env;
    (void) self;
    (void) user;
    return -1;
}

JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_IsLoginForPurchase(JNIEnv *env, jobject self)
{
    (void) env;
    (void) self;
    return 0;
}

/* Keeps the last login result in <storage>/loginresult.dat. */
JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_WriteLoginResult(JNIEnv *env, jobject self, jstring result)
{
    wispr_state *state = get_state(env, self);
    if (state == NULL || state->storage_path[0] == '\0') {
        return -1;
    }
    char text[1024], path[1200];
    copy_jstring(env, result, text, sizeof text);
    snprintf(path, sizeof path, "%s/loginresult.dat", state->storage_path);
    FILE *file = fopen(path, "w");
    if (file == NULL) {
        return -1;
    }
    fputs(text, file);
    fclose(file);
    return 0;
}

/*
 * Reads the kept login result: 1 when it equals first, 2 when it equals second, otherwise
 * fallback (also when none is kept).
 */
JNIEXPORT jint JNICALL
Java_com_zennora_newbridgenet_wispr_impl_WISPrInterface_ReadLoginResult(JNIEnv *env, jobject self,
        jstring first, jstring second, jint fallback)
{
    wispr_state *state = get_state(env, self);
    if (state == NULL || state->storage_path[0] == '\0') {
        return fallback;
    }
    char path[1200], kept[1024] = "", a[1024], b[1024];
    snprintf(path, sizeof path, "%s/loginresult.dat", state->storage_path);
    FILE *file = fopen(path, "r");
    if (file == NULL) {
        return fallback;
    }
    size_t n = fread(kept, 1, sizeof kept - 1, file);
    kept[n] = '\0';
    fclose(file);
    copy_jstring(env, first, a, sizeof a);
    copy_jstring(env, second, b, sizeof b);
    if (first != NULL && strcmp(kept, a) == 0) {
        return 1;
    }
    if (second != NULL && strcmp(kept, b) == 0) {
        return 2;
    }
    return fallback;
}
