/*
 * Stand-in for the payment SDK's native library (uniffi_yttrium_wcpay) and for the payment
 * service behind it, neither of which can be had here. It exports the symbols that the Kotlin
 * bindings' UniffiLib declares, reads their arguments in the bindings' wire format, and answers
 * from a payment book: a JSON file named by the environment variable YTTRIUM_PAYMENTS, mapping a
 * payment id to {amount, expiresAt, merchant, collectData}. Payment states live in memory while
 * the process lives. The typed calls (WalletConnectPay) and the JSON calls (WalletConnectPayJson)
 * share the same rules; only their arguments, answers and error tags differ. Futures are ready
 * at once. Built by the Maven build with gcc and Debian's libcjson-dev.
 */
#include <cjson/cJSON.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

typedef struct { uint64_t capacity; uint64_t len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);

/* ---- errors: one kind a rule, tagged per error type as in the bindings' converters ---- */

enum { OK, JSON_PARSE, MISSING_AUTH, INVALID_REQUEST, PAYMENT_NOT_FOUND, PAYMENT_EXPIRED,
       INVALID_ACCOUNT, OPTION_NOT_FOUND, INVALID_OPTION, INVALID_SIGNATURE, KINDS };
enum { T_CONFIG, T_OPTIONS, T_ACTIONS, T_CONFIRM, T_STATUS, T_JSON };

/* A 0 tag means the type has no such variant: it is then reported as an internal failure. */
static const int32_t TAGS[][KINDS] = {
    /*            OK JSON AUTH REQ  NF EXP ACC OPTNF INVOPT SIG */
    [T_CONFIG]  = {0, 0,   1,   0,   0, 0,  0,  0,    0,     0},
    [T_OPTIONS] = {0, 0,   0,   3,   2, 1,  6,  4,    0,     0},
    [T_ACTIONS] = {0, 0,   0,   0,   2, 0,  3,  1,    0,     0},
    [T_CONFIRM] = {0, 0,   0,   0,   1, 2,  0,  0,    3,     4},
    [T_STATUS]  = {0, 0,   0,   0,   1, 0,  0,  0,    0,     0},
    [T_JSON]    = {0, 1,   3,   14,  8, 9,  10, 11,   18,    19},
};

typedef struct { int kind; char msg[256]; } Err;

static void *fail(Err *err, int kind, const char *fmt, ...) {
    va_list args;
    va_start(args, fmt);
    err->kind = kind;
    vsnprintf(err->msg, sizeof err->msg, fmt, args);
    va_end(args);
    return NULL;
}

/* ---- buffers in the wire format (big-endian) ---- */

typedef struct { uint8_t *data; size_t len, cap; } Buf;

static void put(Buf *b, const void *p, size_t n) {
    if (b->len + n > b->cap || !b->data) {
        b->cap = (b->len + n) * 2 + 16;
        b->data = realloc(b->data, b->cap);
    }
    memcpy(b->data + b->len, p, n);
    b->len += n;
}

static void put_u8(Buf *b, uint8_t v) { put(b, &v, 1); }

static void put_be(Buf *b, uint64_t v, int bytes) {
    for (int i = bytes - 1; i >= 0; i--) put_u8(b, (uint8_t)(v >> (8 * i)));
}

static void put_str(Buf *b, const char *s) {
    size_t n = strlen(s);
    put_be(b, n, 4);
    put(b, s, n);
}

static RustBuffer to_rust(Buf *b) {
    if (!b->data) put(b, "", 0);
    return (RustBuffer){b->cap, b->len, b->data};
}

typedef struct { const uint8_t *p; size_t len, pos; } Rd;

static uint64_t get_be(Rd *r, int bytes) {
    uint64_t v = 0;
    for (int i = 0; i < bytes; i++) v = (v << 8) | (r->pos < r->len ? r->p[r->pos++] : 0);
    return v;
}

static cJSON *get_str(Rd *r) {
    size_t n = (uint32_t)get_be(r, 4);
    if (n > r->len - r->pos) n = r->len - r->pos;
    char *s = strndup((const char *)r->p + r->pos, n);
    r->pos += n;
    cJSON *item = cJSON_CreateString(s);
    free(s);
    return item;
}

/* A top-level String argument: the whole buffer is its UTF-8 text. The buffer is consumed. */
static char *take_string(RustBuffer b) {
    char *s = strndup(b.data ? (const char *)b.data : "", b.len);
    free(b.data);
    return s;
}

/* ---- the payment book ---- */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static cJSON *book;

static cJSON *get(const cJSON *obj, const char *key) { return cJSON_GetObjectItemCaseSensitive(obj, key); }

static void set(cJSON *obj, const char *key, cJSON *value) {
    if (get(obj, key)) cJSON_ReplaceItemInObjectCaseSensitive(obj, key, value);
    else cJSON_AddItemToObject(obj, key, value);
}

static cJSON *load_book(void) {
    if (book) return book;
    const char *path = getenv("YTTRIUM_PAYMENTS");
    FILE *f = path ? fopen(path, "rb") : NULL;
    if (f) {
        Buf text = {0};
        char chunk[4096];
        size_t n;
        while ((n = fread(chunk, 1, sizeof chunk, f)) > 0) put(&text, chunk, n);
        fclose(f);
        book = cJSON_ParseWithLength((const char *)text.data, text.len);
        free(text.data);
    }
    if (!cJSON_IsObject(book)) {
        cJSON_Delete(book);
        book = cJSON_CreateObject();
    }
    return book;
}

static cJSON *find_payment(const char *id, Err *err) {
    cJSON *payment = get(load_book(), id);
    return cJSON_IsObject(payment) ? payment : fail(err, PAYMENT_NOT_FOUND, "payment %s not found", id);
}

static int is_expired(const cJSON *payment) {
    return cJSON_GetNumberValue(get(payment, "expiresAt")) < (double)time(NULL);
}

static const char *status_of(const cJSON *payment) {
    const char *status = cJSON_GetStringValue(get(payment, "status"));
    return status ? status : "requires_action";
}

static cJSON *dup(const cJSON *item) { return item ? cJSON_Duplicate(item, 1) : cJSON_CreateNull(); }

/* The option that the payment's last getPaymentOptions gave out under that id, if any. */
static cJSON *find_option(const cJSON *payment, const char *option_id) {
    cJSON *option;
    cJSON_ArrayForEach(option, get(payment, "options")) {
        if (strcmp(cJSON_GetStringValue(get(option, "id")), option_id) == 0) return option;
    }
    return NULL;
}

/* The pid query parameter when there is one, else the last path segment. */
static char *payment_id_of(const char *link) {
    size_t end = strcspn(link, "?#");
    if (link[end] == '?') {
        const char *query = link + end + 1;
        size_t query_len = strcspn(query, "#");
        for (size_t at = 0; at < query_len; at += strcspn(query + at, "&") + 1) {
            if (strncmp(query + at, "pid=", 4) == 0) return strndup(query + at + 4, strcspn(query + at + 4, "&#"));
        }
    }
    const char *start = link;
    for (const char *p = link; p < link + end; p++) if (*p == '/') start = p + 1;
    return strndup(start, link + end - start);
}

/* namespace:reference:address, each part non-empty; fills chain with "namespace:reference". */
static const char *caip10_address(const char *account, char *chain, size_t chain_size) {
    const char *first = strchr(account, ':');
    const char *second = first ? strchr(first + 1, ':') : NULL;
    if (!second || first == account || second == first + 1 || !second[1] || strchr(second + 1, ':')) return NULL;
    snprintf(chain, chain_size, "%.*s", (int)(second - account), account);
    return second + 1;
}

/* ---- the rules, shared by the typed and the JSON calls ---- */

static int check_config(const cJSON *config, Err *err) {
    static const char *required[] = {"baseUrl", "sdkName", "sdkVersion", "sdkPlatform", "bundleId"};
    if (!cJSON_IsObject(config)) return !!fail(err, JSON_PARSE, "sdk config is not a JSON object");
    for (size_t i = 0; i < sizeof required / sizeof *required; i++) {
        if (!cJSON_IsString(get(config, required[i]))) return !!fail(err, JSON_PARSE, "missing field `%s`", required[i]);
    }
    if (!cJSON_IsString(get(config, "apiKey")) && !cJSON_IsString(get(config, "appId"))) {
        return !!fail(err, MISSING_AUTH, "either apiKey or appId is required");
    }
    return 1;
}

static cJSON *get_payment_options(const char *link, const cJSON *accounts, int include_info, Err *err) {
    if (!*link) return fail(err, INVALID_REQUEST, "payment link is empty");
    char *id = payment_id_of(link);
    cJSON *payment = find_payment(id, err);
    cJSON *response = NULL;
    if (payment && is_expired(payment)) fail(err, PAYMENT_EXPIRED, "payment %s has expired", id);
    else if (payment && cJSON_GetArraySize(accounts) == 0) fail(err, INVALID_ACCOUNT, "no accounts");
    else if (payment) {
        cJSON *options = cJSON_CreateArray();
        const cJSON *account;
        int index = 0;
        cJSON_ArrayForEach(account, accounts) {
            char chain[256], option_id[300];
            const char *address = caip10_address(account->valuestring, chain, sizeof chain);
            if (!address) {
                fail(err, INVALID_ACCOUNT, "account %s is not CAIP-10", account->valuestring);
                cJSON_Delete(options);
                free(id);
                return NULL;
            }
            cJSON *params = cJSON_CreateArray();
            cJSON_AddItemToArray(params, cJSON_CreateString(address));
            cJSON_AddItemToArray(params, cJSON_CreateString(id));
            char *params_text = cJSON_PrintUnformatted(params);
            cJSON_Delete(params);
            cJSON *rpc = cJSON_CreateObject();
            cJSON_AddStringToObject(rpc, "chainId", chain);
            cJSON_AddStringToObject(rpc, "method", "eth_signTypedData_v4");
            cJSON_AddStringToObject(rpc, "params", params_text);
            free(params_text);
            cJSON *action = cJSON_CreateObject();
            cJSON_AddItemToObject(action, "walletRpc", rpc);
            cJSON *actions = cJSON_CreateArray();
            cJSON_AddItemToArray(actions, action);

            snprintf(option_id, sizeof option_id, "%s:%d", id, index++);
            cJSON *option = cJSON_CreateObject();
            cJSON_AddStringToObject(option, "id", option_id);
            cJSON_AddStringToObject(option, "account", account->valuestring);
            cJSON_AddItemToObject(option, "amount", dup(get(payment, "amount")));
            cJSON_AddNumberToObject(option, "etaS", 5);
            cJSON_AddItemToObject(option, "expiresAt", dup(get(payment, "expiresAt")));
            cJSON_AddItemToObject(option, "actions", actions);
            cJSON_AddItemToObject(option, "collectData", dup(get(payment, "collectData")));
            cJSON_AddItemToArray(options, option);
        }
        set(payment, "options", cJSON_Duplicate(options, 1));

        cJSON *info = cJSON_CreateNull();
        if (include_info) {
            cJSON_Delete(info);
            info = cJSON_CreateObject();
            cJSON_AddStringToObject(info, "status", status_of(payment));
            cJSON_AddItemToObject(info, "amount", dup(get(payment, "amount")));
            cJSON_AddItemToObject(info, "expiresAt", dup(get(payment, "expiresAt")));
            cJSON_AddItemToObject(info, "merchant", dup(get(payment, "merchant")));
            cJSON_AddNullToObject(info, "buyer");
        }
        response = cJSON_CreateObject();
        cJSON_AddStringToObject(response, "paymentId", id);
        cJSON_AddItemToObject(response, "info", info);
        cJSON_AddItemToObject(response, "options", options);
        cJSON_AddItemToObject(response, "collectData", dup(get(payment, "collectData")));
    }
    free(id);
    return response;
}

static cJSON *get_required_payment_actions(const char *payment_id, const char *option_id, Err *err) {
    cJSON *payment = find_payment(payment_id, err);
    if (!payment) return NULL;
    cJSON *option = find_option(payment, option_id);
    if (!option) return fail(err, OPTION_NOT_FOUND, "option %s not found", option_id);
    return dup(get(option, "actions"));
}

/* 64 hex digits from four FNV-1a lanes over the signatures. */
static void tx_id_of(const cJSON *signatures, char out[67]) {
    uint64_t lanes[4] = {0xcbf29ce484222325ULL, 0x84222325cbf29ce4ULL, 0x9e3779b97f4a7c15ULL, 0xc2b2ae3d27d4eb4fULL};
    const cJSON *signature;
    cJSON_ArrayForEach(signature, signatures) {
        for (const char *p = signature->valuestring;; p++) {
            for (int i = 0; i < 4; i++) lanes[i] = (lanes[i] ^ (uint8_t)*p) * (0x100000001b3ULL + 2 * i);
            if (!*p) break;
        }
    }
    strcpy(out, "0x");
    for (int i = 0; i < 4; i++) snprintf(out + 2 + 16 * i, 17, "%016llx", (unsigned long long)lanes[i]);
}

static cJSON *confirm_payment(const char *payment_id, const char *option_id, const cJSON *signatures,
                              const cJSON *collected, Err *err) {
    cJSON *payment = find_payment(payment_id, err);
    if (!payment) return NULL;
    if (is_expired(payment)) return fail(err, PAYMENT_EXPIRED, "payment %s has expired", payment_id);
    cJSON *option = find_option(payment, option_id);
    if (!option) return fail(err, INVALID_OPTION, "option %s is not valid", option_id);
    if (cJSON_GetArraySize(signatures) != cJSON_GetArraySize(get(option, "actions"))) {
        return fail(err, INVALID_SIGNATURE, "expected %d signatures, got %d",
                    cJSON_GetArraySize(get(option, "actions")), cJSON_GetArraySize(signatures));
    }
    const cJSON *item;
    cJSON_ArrayForEach(item, signatures) {
        if (!*item->valuestring) return fail(err, INVALID_SIGNATURE, "a signature is empty");
    }
    const cJSON *field;
    cJSON_ArrayForEach(field, get(get(payment, "collectData"), "fields")) {
        int found = !cJSON_IsTrue(get(field, "required"));
        cJSON_ArrayForEach(item, collected) {
            found |= strcmp(cJSON_GetStringValue(get(item, "id")) ?: "", cJSON_GetStringValue(get(field, "id"))) == 0;
        }
        if (!found) return fail(err, INVALID_OPTION, "required field %s is missing", cJSON_GetStringValue(get(field, "id")));
    }
    set(payment, "status", cJSON_CreateString("succeeded"));
    char tx_id[67];
    tx_id_of(signatures, tx_id);
    cJSON *info = cJSON_CreateObject();
    cJSON_AddStringToObject(info, "txId", tx_id);
    cJSON_AddItemToObject(info, "optionAmount", dup(get(option, "amount")));
    cJSON *response = cJSON_CreateObject();
    cJSON_AddStringToObject(response, "status", "succeeded");
    cJSON_AddTrueToObject(response, "isFinal");
    cJSON_AddNullToObject(response, "pollInMs");
    cJSON_AddItemToObject(response, "info", info);
    return response;
}

static cJSON *get_payment_status(const char *payment_id, Err *err) {
    cJSON *payment = find_payment(payment_id, err);
    if (!payment) return NULL;
    cJSON *response = cJSON_CreateObject();
    cJSON_AddStringToObject(response, "paymentId", payment_id);
    cJSON_AddStringToObject(response, "status", status_of(payment));
    cJSON_AddBoolToObject(response, "isFinal", strcmp(status_of(payment), "succeeded") == 0);
    return response;
}

/* ---- answers in the wire format, from the JSON shapes above ---- */

typedef void (*Encoder)(Buf *, const cJSON *);

static void enc_str(Buf *b, const cJSON *obj, const char *key) { put_str(b, cJSON_GetStringValue(get(obj, key)) ?: ""); }

static void enc_opt_str(Buf *b, const cJSON *obj, const char *key) {
    const char *s = cJSON_GetStringValue(get(obj, key));
    put_u8(b, s != NULL);
    if (s) put_str(b, s);
}

static void enc_i64(Buf *b, const cJSON *obj, const char *key) { put_be(b, (uint64_t)(int64_t)cJSON_GetNumberValue(get(obj, key)), 8); }

static void enc_opt_i64(Buf *b, const cJSON *obj, const char *key) {
    put_u8(b, cJSON_IsNumber(get(obj, key)));
    if (cJSON_IsNumber(get(obj, key))) enc_i64(b, obj, key);
}

static void enc_bool(Buf *b, const cJSON *obj, const char *key) { put_u8(b, cJSON_IsTrue(get(obj, key))); }

/* An enum is its 1-based place among the names. */
static void enc_enum(Buf *b, const cJSON *obj, const char *key, const char *const *names, int count) {
    const char *value = cJSON_GetStringValue(get(obj, key)) ?: "";
    int place = 0;
    for (int i = 0; i < count; i++) if (strcmp(names[i], value) == 0) place = i + 1;
    put_be(b, (uint32_t)place, 4);
}

static const char *const STATUSES[] = {"requires_action", "processing", "succeeded", "failed", "expired", "cancelled"};
static const char *const FIELD_TYPES[] = {"text", "date", "checkbox"};

static void enc_opt(Buf *b, const cJSON *item, Encoder enc) {
    int some = item && !cJSON_IsNull(item);
    put_u8(b, some);
    if (some) enc(b, item);
}

static void enc_seq(Buf *b, const cJSON *items, Encoder enc) {
    const cJSON *item;
    put_be(b, (uint32_t)cJSON_GetArraySize(items), 4);
    cJSON_ArrayForEach(item, items) enc(b, item);
}

static void enc_amount(Buf *b, const cJSON *amount) {
    const cJSON *display = get(amount, "display");
    enc_str(b, amount, "unit");
    enc_str(b, amount, "value");
    enc_str(b, display, "assetSymbol");
    enc_str(b, display, "assetName");
    put_be(b, (uint32_t)(int32_t)cJSON_GetNumberValue(get(display, "decimals")), 4);
    enc_opt_str(b, display, "iconUrl");
    enc_opt_str(b, display, "networkIconUrl");
    enc_opt_str(b, display, "networkName");
}

static void enc_action(Buf *b, const cJSON *action) {
    const cJSON *rpc = get(action, "walletRpc");
    enc_str(b, rpc, "chainId");
    enc_str(b, rpc, "method");
    enc_str(b, rpc, "params");
}

static void enc_field(Buf *b, const cJSON *field) {
    enc_str(b, field, "id");
    enc_str(b, field, "name");
    enc_bool(b, field, "required");
    enc_enum(b, field, "fieldType", FIELD_TYPES, 3);
}

static void enc_collect_data(Buf *b, const cJSON *collect) {
    enc_seq(b, get(collect, "fields"), enc_field);
    enc_opt_str(b, collect, "url");
    enc_opt_str(b, collect, "schema");
}

static void enc_option(Buf *b, const cJSON *option) {
    enc_str(b, option, "id");
    enc_str(b, option, "account");
    enc_amount(b, get(option, "amount"));
    enc_i64(b, option, "etaS");
    enc_opt_i64(b, option, "expiresAt");
    enc_seq(b, get(option, "actions"), enc_action);
    enc_opt(b, get(option, "collectData"), enc_collect_data);
}

static void enc_buyer(Buf *b, const cJSON *buyer) {
    enc_str(b, buyer, "accountCaip10");
    enc_str(b, buyer, "accountProviderName");
    enc_opt_str(b, buyer, "accountProviderIcon");
}

static void enc_merchant(Buf *b, const cJSON *merchant) {
    enc_str(b, merchant, "name");
    enc_opt_str(b, merchant, "iconUrl");
}

static void enc_info(Buf *b, const cJSON *info) {
    enc_enum(b, info, "status", STATUSES, 6);
    enc_amount(b, get(info, "amount"));
    enc_i64(b, info, "expiresAt");
    enc_merchant(b, get(info, "merchant"));
    enc_opt(b, get(info, "buyer"), enc_buyer);
}

static void enc_options_response(Buf *b, const cJSON *response) {
    enc_str(b, response, "paymentId");
    enc_opt(b, get(response, "info"), enc_info);
    enc_seq(b, get(response, "options"), enc_option);
    enc_opt(b, get(response, "collectData"), enc_collect_data);
}

static void enc_actions(Buf *b, const cJSON *actions) { enc_seq(b, actions, enc_action); }

static void enc_result_info(Buf *b, const cJSON *info) {
    enc_str(b, info, "txId");
    enc_amount(b, get(info, "optionAmount"));
}

static void enc_confirm_response(Buf *b, const cJSON *response) {
    enc_enum(b, response, "status", STATUSES, 6);
    enc_bool(b, response, "isFinal");
    enc_opt_i64(b, response, "pollInMs");
    enc_opt(b, get(response, "info"), enc_result_info);
}

static void enc_status_response(Buf *b, const cJSON *response) {
    enc_str(b, response, "paymentId");
    enc_enum(b, response, "status", STATUSES, 6);
    enc_bool(b, response, "isFinal");
}

/* ---- objects, futures and buffers ---- */

typedef struct { int refs; } Object;
typedef struct { int8_t code; RustBuffer buf; } Future;

static uint64_t new_object(void) {
    Object *object = calloc(1, sizeof *object);
    object->refs = 1;
    return (uint64_t)(uintptr_t)object;
}

static uint64_t clone_object(uint64_t handle) {
    __atomic_add_fetch(&((Object *)(uintptr_t)handle)->refs, 1, __ATOMIC_SEQ_CST);
    return handle;
}

/* Methods and free take over one reference each. */
static void release(uint64_t handle) {
    Object *object = (Object *)(uintptr_t)handle;
    if (__atomic_sub_fetch(&object->refs, 1, __ATOMIC_SEQ_CST) == 0) free(object);
}

/* An error of the given type: its tag and message, or an internal failure's message. */
static int8_t encode_error(Buf *b, int type, const Err *err) {
    int32_t tag = TAGS[type][err->kind];
    if (!tag) {
        put(b, err->msg, strlen(err->msg));
        return 2;
    }
    put_be(b, (uint32_t)tag, 4);
    put_str(b, err->msg);
    return 1;
}

/* A ready future with the answer (encoded by enc, or as JSON text when enc is NULL) or the error. */
static uint64_t make_future(cJSON *answer, const Err *err, int type, Encoder enc) {
    Future *future = calloc(1, sizeof *future);
    Buf b = {0};
    if (!answer) {
        future->code = encode_error(&b, type, err);
    } else if (enc) {
        enc(&b, answer);
    } else {
        char *text = cJSON_PrintUnformatted(answer);
        put(&b, text, strlen(text));
        free(text);
    }
    future->buf = to_rust(&b);
    cJSON_Delete(answer);
    return (uint64_t)(uintptr_t)future;
}

static uint64_t construct(const cJSON *config, int type, RustCallStatus *status) {
    Err err = {0};
    if (check_config(config, &err)) return new_object();
    Buf b = {0};
    status->code = encode_error(&b, type, &err);
    status->error_buf = to_rust(&b);
    return 0;
}

RustBuffer ffi_yttrium_rustbuffer_alloc(uint64_t size, RustCallStatus *status) {
    (void)status;
    return (RustBuffer){size, 0, malloc(size ? size : 1)};
}

void ffi_yttrium_rustbuffer_free(RustBuffer buf, RustCallStatus *status) {
    (void)status;
    free(buf.data);
}

void ffi_yttrium_rust_future_poll_rust_buffer(uint64_t handle, ContinuationCallback callback, uint64_t data) {
    (void)handle;
    callback(data, 0);
}

RustBuffer ffi_yttrium_rust_future_complete_rust_buffer(uint64_t handle, RustCallStatus *status) {
    Future *future = (Future *)(uintptr_t)handle;
    RustBuffer buf = future->buf;
    future->buf = (RustBuffer){0, 0, NULL};
    if (future->code == 0) return buf;
    status->code = future->code;
    status->error_buf = buf;
    return (RustBuffer){0, 0, NULL};
}

void ffi_yttrium_rust_future_free_rust_buffer(uint64_t handle) {
    Future *future = (Future *)(uintptr_t)handle;
    free(future->buf.data);
    free(future);
}

/* ---- WalletConnectPay: records in the wire format ---- */

static cJSON *take_string_seq(RustBuffer b) {
    Rd r = {b.data, b.len, 0};
    cJSON *items = cJSON_CreateArray();
    for (uint32_t n = (uint32_t)get_be(&r, 4); n > 0 && r.pos < r.len; n--) cJSON_AddItemToArray(items, get_str(&r));
    free(b.data);
    return items;
}

uint64_t uniffi_yttrium_fn_constructor_walletconnectpay_new(RustBuffer config, RustCallStatus *status) {
    static const char *fields[] = {"baseUrl", "projectId", "sdkName", "sdkVersion", "sdkPlatform", "bundleId",
                                   "apiKey", "appId", "clientId"};
    static const int optional[] = {0, 1, 0, 0, 0, 0, 1, 1, 1};
    Rd r = {config.data, config.len, 0};
    cJSON *object = cJSON_CreateObject();
    for (int i = 0; i < 9; i++) {
        cJSON_AddItemToObject(object, fields[i], !optional[i] || get_be(&r, 1) ? get_str(&r) : cJSON_CreateNull());
    }
    free(config.data);
    uint64_t handle = construct(object, T_CONFIG, status);
    cJSON_Delete(object);
    return handle;
}

uint64_t uniffi_yttrium_fn_clone_walletconnectpay(uint64_t handle, RustCallStatus *status) {
    (void)status;
    return clone_object(handle);
}

void uniffi_yttrium_fn_free_walletconnectpay(uint64_t handle, RustCallStatus *status) {
    (void)status;
    release(handle);
}

uint64_t uniffi_yttrium_fn_method_walletconnectpay_get_payment_options(uint64_t handle, RustBuffer link,
                                                                       RustBuffer accounts, int8_t include_info) {
    char *link_text = take_string(link);
    cJSON *account_list = take_string_seq(accounts);
    Err err = {0};
    pthread_mutex_lock(&lock);
    uint64_t future = make_future(get_payment_options(link_text, account_list, include_info, &err), &err, T_OPTIONS,
                                  enc_options_response);
    pthread_mutex_unlock(&lock);
    free(link_text);
    cJSON_Delete(account_list);
    release(handle);
    return future;
}

uint64_t uniffi_yttrium_fn_method_walletconnectpay_get_required_payment_actions(uint64_t handle, RustBuffer payment_id,
                                                                                RustBuffer option_id) {
    char *payment = take_string(payment_id), *option = take_string(option_id);
    Err err = {0};
    pthread_mutex_lock(&lock);
    uint64_t future = make_future(get_required_payment_actions(payment, option, &err), &err, T_ACTIONS, enc_actions);
    pthread_mutex_unlock(&lock);
    free(payment);
    free(option);
    release(handle);
    return future;
}

uint64_t uniffi_yttrium_fn_method_walletconnectpay_confirm_payment(uint64_t handle, RustBuffer payment_id,
                                                                   RustBuffer option_id, RustBuffer signatures,
                                                                   RustBuffer collected_data, RustBuffer max_poll_ms) {
    char *payment = take_string(payment_id), *option = take_string(option_id);
    cJSON *signature_list = take_string_seq(signatures);
    cJSON *collected = NULL;
    Rd r = {collected_data.data, collected_data.len, 0};
    if (get_be(&r, 1)) {
        collected = cJSON_CreateArray();
        for (uint32_t n = (uint32_t)get_be(&r, 4); n > 0 && r.pos < r.len; n--) {
            cJSON *result = cJSON_CreateObject();
            cJSON_AddItemToObject(result, "id", get_str(&r));
            cJSON_AddItemToObject(result, "value", get_str(&r));
            cJSON_AddItemToArray(collected, result);
        }
    }
    free(collected_data.data);
    free(max_poll_ms.data); /* answers are ready at once: there is nothing to poll for */
    Err err = {0};
    pthread_mutex_lock(&lock);
    uint64_t future = make_future(confirm_payment(payment, option, signature_list, collected, &err), &err, T_CONFIRM,
                                  enc_confirm_response);
    pthread_mutex_unlock(&lock);
    free(payment);
    free(option);
    cJSON_Delete(signature_list);
    cJSON_Delete(collected);
    release(handle);
    return future;
}

uint64_t uniffi_yttrium_fn_method_walletconnectpay_get_payment_status(uint64_t handle, RustBuffer payment_id) {
    char *payment = take_string(payment_id);
    Err err = {0};
    pthread_mutex_lock(&lock);
    uint64_t future = make_future(get_payment_status(payment, &err), &err, T_STATUS, enc_status_response);
    pthread_mutex_unlock(&lock);
    free(payment);
    release(handle);
    return future;
}

/* ---- WalletConnectPayJson: JSON text in and out ---- */

static cJSON *parse_request(RustBuffer json, Err *err) {
    char *text = take_string(json);
    cJSON *request = cJSON_Parse(text);
    free(text);
    if (cJSON_IsObject(request)) return request;
    cJSON_Delete(request);
    return fail(err, JSON_PARSE, "request is not a JSON object");
}

static const char *required_string(const cJSON *request, const char *key, Err *err) {
    const char *value = cJSON_GetStringValue(get(request, key));
    if (!value) return fail(err, JSON_PARSE, "missing field `%s`", key);
    return *value ? value : fail(err, JSON_PARSE, "%s cannot be empty", key);
}

static const cJSON *string_array(const cJSON *request, const char *key, int required, Err *err) {
    const cJSON *items = get(request, key), *item;
    if (!required && (!items || cJSON_IsNull(items))) return NULL;
    if (!cJSON_IsArray(items)) return fail(err, JSON_PARSE, "`%s` must be an array of strings", key);
    cJSON_ArrayForEach(item, items) if (!cJSON_IsString(item)) return fail(err, JSON_PARSE, "`%s` must be an array of strings", key);
    return items;
}

uint64_t uniffi_yttrium_fn_constructor_walletconnectpayjson_new(RustBuffer sdk_config, RustCallStatus *status) {
    char *text = take_string(sdk_config);
    cJSON *config = cJSON_Parse(text);
    free(text);
    uint64_t handle = construct(config, T_JSON, status);
    cJSON_Delete(config);
    return handle;
}

uint64_t uniffi_yttrium_fn_clone_walletconnectpayjson(uint64_t handle, RustCallStatus *status) {
    (void)status;
    return clone_object(handle);
}

void uniffi_yttrium_fn_free_walletconnectpayjson(uint64_t handle, RustCallStatus *status) {
    (void)status;
    release(handle);
}

uint64_t uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_options(uint64_t handle, RustBuffer json) {
    Err err = {0};
    cJSON *request = parse_request(json, &err), *answer = NULL;
    const char *link = request ? required_string(request, "paymentLink", &err) : NULL;
    const cJSON *accounts = link ? string_array(request, "accounts", 1, &err) : NULL;
    pthread_mutex_lock(&lock);
    if (accounts && cJSON_GetArraySize(accounts) == 0) fail(&err, JSON_PARSE, "accounts cannot be empty");
    else if (accounts) answer = get_payment_options(link, accounts, cJSON_IsTrue(get(request, "includePaymentInfo")), &err);
    uint64_t future = make_future(answer, &err, T_JSON, NULL);
    pthread_mutex_unlock(&lock);
    cJSON_Delete(request);
    release(handle);
    return future;
}

uint64_t uniffi_yttrium_fn_method_walletconnectpayjson_get_required_payment_actions(uint64_t handle, RustBuffer json) {
    Err err = {0};
    cJSON *request = parse_request(json, &err), *answer = NULL;
    const char *payment = request ? required_string(request, "paymentId", &err) : NULL;
    const char *option = payment ? required_string(request, "optionId", &err) : NULL;
    pthread_mutex_lock(&lock);
    if (option) answer = get_required_payment_actions(payment, option, &err);
    uint64_t future = make_future(answer, &err, T_JSON, NULL);
    pthread_mutex_unlock(&lock);
    cJSON_Delete(request);
    release(handle);
    return future;
}

uint64_t uniffi_yttrium_fn_method_walletconnectpayjson_confirm_payment(uint64_t handle, RustBuffer json) {
    Err err = {0};
    cJSON *request = parse_request(json, &err), *answer = NULL;
    const char *payment = request ? required_string(request, "paymentId", &err) : NULL;
    const char *option = payment ? required_string(request, "optionId", &err) : NULL;
    const cJSON *signatures = option ? string_array(request, "signatures", 1, &err) : NULL;
    const cJSON *collected = get(request, "collectedData");
    pthread_mutex_lock(&lock);
    if (signatures && collected && !cJSON_IsNull(collected) && !cJSON_IsArray(collected)) {
        fail(&err, JSON_PARSE, "`collectedData` must be an array");
    } else if (signatures) {
        answer = confirm_payment(payment, option, signatures, collected, &err);
    }
    uint64_t future = make_future(answer, &err, T_JSON, NULL);
    pthread_mutex_unlock(&lock);
    cJSON_Delete(request);
    release(handle);
    return future;
}

uint64_t uniffi_yttrium_fn_method_walletconnectpayjson_get_payment_status(uint64_t handle, RustBuffer json) {
    Err err = {0};
    cJSON *request = parse_request(json, &err), *answer = NULL;
    const char *payment = request ? required_string(request, "paymentId", &err) : NULL;
    pthread_mutex_lock(&lock);
    if (payment) answer = get_payment_status(payment, &err);
    uint64_t future = make_future(answer, &err, T_JSON, NULL);
    pthread_mutex_unlock(&lock);
    cJSON_Delete(request);
    release(handle);
    return future;
}
