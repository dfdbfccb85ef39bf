/*
 * libshpfile: the native methods of config/ShapeFileUtility, written with shapelib.
 *
 * folderName is the layer's path without extension, e.g. ".../GIS Surveyor/Export/roads"; the
 * files land beside it as roads.shp, roads.shx, roads.dbf and roads.cpg, where
 * ShapeFileUtility.getShpBackUpFile picks them up for the zip. Each ShapeFileStructure the
 * DataAdapter hands over is one point (x = longitude, y = latitude, WGS84 degrees) and one .dbf
 * row with its name, description, apples and height.
 */
#include <jni.h>
#include <shapefil.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define STRUCTURE_CLASS "com/dalvazo/gissurveyor/config/ShapeFileUtility$ShapeFileStructure"

/* The .dbf columns, in the order of the ShapeFileStructure getters. */
static const char *const FIELD_NAMES[] = {"NAME", "DESC", "APPLES", "HEIGHT"};

/* "<base><ext>": the extension is passed on so that shapelib keeps a "." inside the layer name. */
static char *with_extension(const char *base, const char *ext)
{
    char *path = malloc(strlen(base) + strlen(ext) + 1);
    if (path != NULL) {
        strcpy(path, base);
        strcat(path, ext);
    }
    return path;
}

/* Creates the folders above the layer path (the Export folder is not made anywhere else). */
static void make_parent_folders(const char *base)
{
    char *dir = with_extension(base, "");
    if (dir == NULL) {
        return;
    }
    for (char *p = dir + 1; *p != '\0'; p++) {
        if (*p == '/') {
            *p = '\0';
            mkdir(dir, 0777);
            *p = '/';
        }
    }
    free(dir);
}

static void write_string(JNIEnv *env, DBFHandle dbf, int record, int field, jstring value)
{
    if (value == NULL) {
        DBFWriteNULLAttribute(dbf, record, field);
        return;
    }
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    if (chars != NULL) {
        DBFWriteStringAttribute(dbf, record, field, chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    (*env)->DeleteLocalRef(env, value);
}

/* Appends adapter.get(0 .. size()-1) to the open files; JNI_FALSE on a write error or exception. */
static jboolean write_records(JNIEnv *env, jobject adapter, SHPHandle shp, DBFHandle dbf)
{
    int fields[4];
    for (int f = 0; f < 4; f++) {
        fields[f] = DBFGetFieldIndex(dbf, FIELD_NAMES[f]);
        if (fields[f] < 0) {
            return JNI_FALSE;
        }
    }

    jclass adapterClass = (*env)->GetObjectClass(env, adapter);
    jmethodID size = (*env)->GetMethodID(env, adapterClass, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, adapterClass, "get", "(I)Ljava/lang/Object;");
    jclass structure = (*env)->FindClass(env, STRUCTURE_CLASS);
    if (size == NULL || get == NULL || structure == NULL) {
        return JNI_FALSE;
    }
    jmethodID getLatitude = (*env)->GetMethodID(env, structure, "getLatitude", "()D");
    jmethodID getLongitude = (*env)->GetMethodID(env, structure, "getLongitude", "()D");
    jmethodID getName = (*env)->GetMethodID(env, structure, "getName", "()Ljava/lang/String;");
    jmethodID getDesc = (*env)->GetMethodID(env, structure, "getDesc", "()Ljava/lang/String;");
    jmethodID getApples = (*env)->GetMethodID(env, structure, "getApples", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, structure, "getHeight", "()D");
    if (getLatitude == NULL || getLongitude == NULL || getName == NULL || getDesc == NULL
            || getApples == NULL || getHeight == NULL) {
        return JNI_FALSE;
    }

    jint count = (*env)->CallIntMethod(env, adapter, size);
    if ((*env)->ExceptionCheck(env)) {
        return JNI_FALSE;
    }
    for (jint i = 0; i < count; i++) {
        jobject item = (*env)->CallObjectMethod(env, adapter, get, i);
        if ((*env)->ExceptionCheck(env)) {
            return JNI_FALSE;
        }
        double x = (*env)->CallDoubleMethod(env, item, getLongitude);
        double y = (*env)->CallDoubleMethod(env, item, getLatitude);

        SHPObject *point = SHPCreateSimpleObject(SHPT_POINT, 1, &x, &y, NULL);
        int record = SHPWriteObject(shp, -1, point);
        SHPDestroyObject(point);
        if (record < 0) {
            return JNI_FALSE;
        }
        /* The shape's index is the .dbf row; writing row DBFGetRecordCount appends it. */
        write_string(env, dbf, record, fields[0], (*env)->CallObjectMethod(env, item, getName));
        write_string(env, dbf, record, fields[1], (*env)->CallObjectMethod(env, item, getDesc));
        DBFWriteIntegerAttribute(dbf, record, fields[2], (*env)->CallIntMethod(env, item, getApples));
        DBFWriteDoubleAttribute(dbf, record, fields[3], (*env)->CallDoubleMethod(env, item, getHeight));
        (*env)->DeleteLocalRef(env, item);
    }
    return JNI_TRUE;
}

/* Opens (create != 0: creates, replacing any earlier files) the layer and writes the records. */
static jboolean write_shapefile(JNIEnv *env, jstring folderName, jobject adapter, int create)
{
    const char *base = (*env)->GetStringUTFChars(env, folderName, NULL);
    if (base == NULL) {
        return JNI_FALSE;
    }
    char *shpPath = with_extension(base, ".shp");
    char *dbfPath = with_extension(base, ".dbf");
    SHPHandle shp = NULL;
    DBFHandle dbf = NULL;
    jboolean ok = JNI_FALSE;

    if (shpPath != NULL && dbfPath != NULL) {
        if (create) {
            make_parent_folders(base);
            shp = SHPCreate(shpPath, SHPT_POINT);
            /* UTF-8 goes to the .cpg file, so readers decode the names right. */
            dbf = DBFCreateEx(dbfPath, "UTF-8");
            ok = shp != NULL && dbf != NULL
                    && DBFAddField(dbf, FIELD_NAMES[0], FTString, 254, 0) >= 0
                    && DBFAddField(dbf, FIELD_NAMES[1], FTString, 254, 0) >= 0
                    && DBFAddField(dbf, FIELD_NAMES[2], FTInteger, 9, 0) >= 0
                    && DBFAddField(dbf, FIELD_NAMES[3], FTDouble, 19, 6) >= 0;
        } else {
            shp = SHPOpen(shpPath, "r+b");
            dbf = DBFOpen(dbfPath, "r+b");
            ok = shp != NULL && dbf != NULL;
        }
        if (ok) {
            ok = write_records(env, adapter, shp, dbf);
        }
    }

    if (shp != NULL) {
        SHPClose(shp);
    }
    if (dbf != NULL) {
        DBFClose(dbf);
    }
    free(shpPath);
    free(dbfPath);
    (*env)->ReleaseStringUTFChars(env, folderName, base);
    return ok;
}

JNIEXPORT jboolean JNICALL
Java_com_dalvazo_gissurveyor_config_ShapeFileUtility_createShapefile(JNIEnv *env, jclass cls,
        jstring folderName, jobject adapter)
{
    return write_shapefile(env, folderName, adapter, 1);
}

JNIEXPORT jboolean JNICALL
Java_com_dalvazo_gissurveyor_config_ShapeFileUtility_updateShapefile(JNIEnv *env, jclass cls,
        jstring folderName, jobject adapter)
{
    return write_shapefile(env, folderName, adapter, 0);
}
