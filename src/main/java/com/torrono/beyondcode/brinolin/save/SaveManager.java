/*
 * Keeps the game's settings, unlock flags, counters and save-slot bookkeeping in the running
 * activity's SharedPreferences, and reads and writes the encrypted save slots. Saving runs through
 * encryptList, which Java-serializes each object and AES/GCM-encrypts it under a fresh key, and
 * then writeSave, which queues a cloud upload and writes the list as a JSON array of byte arrays
 * to the slot's file. Loading runs through readSaveData, which takes either the legacy JSON
 * profile string from the preferences or that file, and then decryptList, which picks its layout
 * from the slot's save version. Per-slot keys (profile_, profile_date_, sync_status_, useOldSave_,
 * useOldSave2_, saveVersion_) carry the slot index as a suffix and decide which path applies.
 * loadSaveData moves a legacy slot onto the file path by rewriting it with writeSave.
 */
package com.torrono.beyondcode.brinolin.save;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.FormattingStyle;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import app.dialog.QuestHelper;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Abstract and made only of static members, so all state lives in the shared preferences and the
 * slot files.
 */
public abstract class SaveManager
{
    /**
     * Every preference read and write here goes through this, so these helpers need
     * GameHelper.instance and its activity to be set.
     */
    public static SharedPreferences getPreferences() { return GameHelper.instance.activity.preferences; }

    /** The save slot of the running game (GeneralParameter.activeSaveSlot; app/fishing/ui/ActionCallback saves into it). */
    public static int getSlotIndex() { return GeneralParameter.current.activeSaveSlot; }

    public static void setSaveCount() {
        // A missing key reads as 0, so the first call stores 1.
        int saveCount = getPreferences().getInt("saveCount", 0);
        // a count of -1 is left as it is
        if (saveCount != -1) {
            saveCount++;
            SharedPreferences.Editor edit = getPreferences().edit();
            edit.putInt("saveCount", saveCount);
            edit.apply();
        }
    }

    /**
     * Music and sound read as on until the player stores a value for the checkbox.
     */
    public static boolean isMusicEnabled() { return getPreferences().getBoolean("chkMusic", true); }
    public static boolean isSoundEnabled() { return getPreferences().getBoolean("chkSound", true); }

    public static boolean isExtraEffect() { return getPreferences().getBoolean("chkExtraEffect", true); }

    /** Dialog animations play unless the fast dialog mode is on (the choice dialogs' open/close). */
    public static boolean isAnimationEnabled() { return !isFastDialogMode(); }
    /**
     * Off by default, so isAnimationEnabled is true until the player turns on fast dialog mode.
     */
    public static boolean isFastDialogMode() { return getPreferences().getBoolean("chkDialogFastMode", false); }

    /**
     * One key, "attireUnlocked" plus the index, holds a boolean for attire without a product SKU
     * and a string for attire with one. In the string case the caller's value must equal the
     * stored one, and a null argument always yields false.
     */
    public static boolean isAttireUnlocked(String attireUnlocked, AttireType attireType) {
        if (attireType.getProductSku() == null) {
            return getPreferences().getBoolean("attireUnlocked" + attireType.getIndex(), false);
        } else {
            final String attireUnlocked1 = getAttireUnlocked(attireType);
            return null != attireUnlocked && attireUnlocked.equals(attireUnlocked1);
        }
    }

    /**
     * The format is not checked on write, but getAttireUnlocked filters the stored string when
     * reading it back.
     */
    public static void setAttireUnlocked(String attireUnlocked, AttireType attireType) {
        SharedPreferences.Editor edit = getPreferences().edit();
        if (attireType.getProductSku() == null) {
            edit.putBoolean("attireUnlocked" + attireType.getIndex(), true);
        } else {
            edit.putString("attireUnlocked" + attireType.getIndex(), attireUnlocked);
        }
        edit.apply();
    }

    /**
     * Removes the key whichever form it holds, the boolean or the string.
     */
    public static void removeAttireUnlocked(AttireType attireType) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove("attireUnlocked" + attireType.getIndex()); edit.apply();
    }

    /**
     * Attire without a SKU never stores a string here, so it returns null at once.
     */
    public static String getAttireUnlocked(AttireType attireType) {
        if (attireType.getProductSku() == null) return null;
        final String attireUnlocked = getPreferences().getString("attireUnlocked" + attireType.getIndex(), null);
        // The string is accepted only when it is longer than 24 characters and has hyphens at
        // indices 8, 13, 18 and 23, the layout of a canonical UUID string. Anything else reads as
        // null, so isAttireUnlocked then returns false.
        if (null != attireUnlocked)

            if (attireUnlocked.length() > 24 && attireUnlocked.charAt(8) == '-' && attireUnlocked.charAt(13) == '-'
                    && attireUnlocked.charAt(18) == '-' && attireUnlocked.charAt(23) == '-')
            return attireUnlocked;
        return null;
    }

    public static void setCounter(AttireType attireType, int counter)
    {
        final SharedPreferences.Editor edit = getPreferences().edit();
        // Keyed by the attire's product SKU, unlike getCounter(InventoryType), which is keyed by
        // the inventory index.
        edit.putInt("counter_" + attireType.getProductSku(), counter);
        edit.apply();
    }

    public static int getAttireCounter(AttireType attireType)
    {
        return getPreferences().getInt("counter_" + attireType.getProductSku(), 0);
    }

    /**
     * Uses the same "counter_" prefix but with the inventory index as suffix, and an unset counter
     * reads as 0.
     */
    public static int getCounter(InventoryType typeOf) { return getPreferences().getInt("counter_" + typeOf.index, 0); }

    public static void removeCounter(AttireType attireType) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove("counter_" + attireType.getProductSku());
        edit.apply();
    }

    public static int getIntBattleEffect() {
        // Reads as 1 until setIntBattleEffect stores another value.
        return getPreferences().getInt("intBattleEffect", 1);
    }

    /** getIntBattleEffect (the battle animation speed; Integer.MAX_VALUE = skip) under SkeletonEnemy's name. */
    public static int getCounter() {
        return getIntBattleEffect();
    }

    public static void setIntBattleEffect(int value) { getPreferences().edit().putInt("intBattleEffect", value).apply(); }

    /**
     * True when the effect speed is set to skip (intBattleEffect MAX_VALUE, as BattleEffectQueue
     * skips battle effects): MixGameResultDialog then skips its result animations.
     */
    public static boolean shouldRefresh() { return getIntBattleEffect() == Integer.MAX_VALUE; }

    /**
     * The first call stores gameTime and returns false. Later calls return true, and store the new
     * time, only when gameTime is more than 3 whole minutes away from the stored one in either
     * direction. For example, stored 12:00 and given 12:03 gives 3, which is not above 3, so it
     * returns false and keeps 12:00; given 12:04 it returns true and stores 12:04.
     */
    public static boolean checkTicker(ZonedDateTime gameTime) {
        SharedPreferences.Editor edit = getPreferences().edit();
        long l = SaveManager.getPreferences().getLong("ticker_date", Long.MIN_VALUE);
        boolean b = false;
        if (l == Long.MIN_VALUE) {
            final Instant instant = gameTime.toInstant();
            edit.putLong("ticker_date", instant.toEpochMilli());
        } else {
            // The stored value is epoch milliseconds, so it is rebuilt in UTC. The minute
            // difference with a gameTime in another zone is still measured between the two
            // instants.
            ZonedDateTime zonedDateTime = Instant.ofEpochMilli(l).atZone(CommonUtils.UTC_ZONE);
            if (Math.abs(ChronoUnit.MINUTES.between(zonedDateTime, gameTime)) > 3L) {
                edit.putLong("ticker_date", gameTime.toInstant().toEpochMilli());
                b = true;
            }
        }
        edit.apply();
        return b;
    }

    public static Integer getQuickSaveSlot() {
        // Integer.MIN_VALUE marks that no slot was prepared. The result is boxed but never null.
        return getPreferences().getInt("quickSaveSlot", Integer.MIN_VALUE);
    }

    /**
     * Called before a slot is loaded: the slot becomes the one the title's Continue entry offers
     * (getQuickSaveSlot).
     */
    public static void prepareSlot(int saveIndex) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putInt("quickSaveSlot", saveIndex);
        edit.apply();
    }

    /** A slot counts as migrated once no legacy JSON profile is left in the preferences. */
    public static boolean isMigrated(int saveIndex) {
        return getProfile(saveIndex) == null;
    }

    /**
     * Decrypts a save list read from a legacy JSON profile. Those lists are in the old formats
     * (versions 0 and 1 are read alike); fileName names the slot's current file.
     */
    public static ArrayList loadSaveList(String fileName, ArrayList list) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Always passes version 0, so the list is read as the old layout: the key, then either one
        // shared IV followed by ciphertexts, or ciphertexts alone.
        return decryptList(0, list);
    }

    public static String getMyGameId() {
        // Null until an id has been stored.
        return getPreferences().getString("my_game_id", null);
    }

    public static void setSocialMediaLinked(boolean b) {
        getPreferences().edit().putBoolean("social_media_linked", b).apply();
    }

    public static String getProfile(int saveIndex) {
        // The legacy save: a JSON array of byte arrays stored as a string per slot. Null when the
        // key is absent.
        return getPreferences().getString("profile_" + saveIndex, null);
    }

    public static ZonedDateTime getProfileDate(int saveIndex) {
        // Long.MIN_VALUE is the sentinel for no date, and setProfileDate writes it when given
        // null.
        long profileDate = getPreferences().getLong("profile_date_" + saveIndex, Long.MIN_VALUE);
        if (profileDate == Long.MIN_VALUE) return null;
        Calendar.getInstance().setTimeInMillis(profileDate);
        return Instant.ofEpochMilli(profileDate).atZone(CommonUtils.UTC_ZONE);
    }

    /**
     * A legacy slot (useOldSave, true for a slot never written) has no stored time, so it reports
     * now when a profile exists and null when none does. For a file slot, the profile date is
     * returned only when one exists and sync_status_ is true; otherwise the file's modification
     * time is returned, in the system zone rather than UTC. A missing file gives null.
     */
    public static ZonedDateTime getSaveDate(final Context context, int saveIndex) {
        final ZonedDateTime profileDate = getProfileDate(saveIndex);

        if (SaveManager.useOldSave(saveIndex)) {
            if (null == SaveManager.getProfile(saveIndex))
                return null;
            else
                return ZonedDateTime.now(CommonUtils.UTC_ZONE);
        }

        File file = context.getFileStreamPath(SaveManager.getSaveFileName(saveIndex));
        if (file.exists()) {
            if (profileDate == null || !SaveManager.getPreferences().getBoolean("sync_status_" + saveIndex, false))
                return ZonedDateTime.ofInstant(Instant.ofEpochMilli(file.lastModified()), ZoneId.systemDefault());
            else
                return profileDate;
        }
        return null;
    }

    /**
     * The zone of dateTime is dropped; only epoch milliseconds are stored, and getProfileDate
     * rebuilds them in UTC.
     */
    public static void setProfileDate(int saveIndex, ZonedDateTime dateTime) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (dateTime == null)
            editor.putLong("profile_date_" + saveIndex, Long.MIN_VALUE);
        else
            editor.putLong(EffectHelper.concatIntString(saveIndex, "profile_date_"), dateTime.toInstant().toEpochMilli());
        editor.apply();
    }

    /**
     * When true, getSaveDate prefers the profile date over the file's modification time.
     */
    public static void setSyncStatus(int saveIndex, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("sync_status_" + saveIndex, value);
        editor.apply();
    }

    /**
     * The one file name used for a slot when it is written, read, dated and deleted.
     */
    public static String getSaveFileName(int saveIndex) { return QuestHelper.joinInt(saveIndex, "brinolin", ".sav"); }

    public static boolean useOldSave(int saveIndex) {
        // Defaults to true, so a slot counts as legacy until writeSave or writeSaveStream calls
        // setUseOldSave.
        return getPreferences().getBoolean("useOldSave_" + saveIndex, true);
    }

    public static boolean useOldSave2(int saveIndex) {
        // Defaults to true. getSaveVersion reads true as version 1 and false as version 0, and
        // readSaveData re-encrypts when it is true.
        return getPreferences().getBoolean("useOldSave2_" + saveIndex, true);
    }

    public static void setUseOldSave(int saveIndex) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean("useOldSave_" + saveIndex, false);
        edit.apply();
    }

    /**
     * A stored version always wins, and both write paths store 2. With nothing stored, a slot
     * whose useOldSave2 flag is unset reads as version 1.
     */
    public static int getSaveVersion(int saveIndex) {
        if (getPreferences().getInt("saveVersion_" + saveIndex, Integer.MIN_VALUE) != Integer.MIN_VALUE) {
            return getPreferences().getInt("saveVersion_" + saveIndex, Integer.MIN_VALUE);
        } else {
            if (useOldSave2(saveIndex)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Stores the bytes unchanged, yet marks the slot as non-legacy and version 2. The stream must
     * therefore already hold the JSON layout writeSave produces. The caller keeps ownership of
     * inputStream and closes it.
     */
    public static void writeSaveStream(Context context, int saveIndex, InputStream inputStream) throws IOException
    {
        final String saveFileName = getSaveFileName(saveIndex);
        FileOutputStream fileOutputStream = context.openFileOutput(saveFileName, Context.MODE_PRIVATE);
        try {
            byte[] buf = new byte[4096];
            int len;
            while (-1 != (len = inputStream.read(buf))) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
        // Reached only after the copy and close succeed, so an IOException leaves the slot's flags
        // as they were.
        SaveManager.setUseOldSave(saveIndex);
        SharedPreferences.Editor editor = SaveManager.getPreferences().edit();
        editor.putInt("saveVersion_" + saveIndex, 2);
        editor.apply();
    }

    /**
     * The same encrypted list is queued for upload before the file is written, so a failure
     * writing the file does not undo the queued upload.
     */
    public static void writeSave(Context context, int saveIndex, Object[] objects) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ArrayList keyList = encryptList(objects);
        GameHelper.instance.activity.cloudSaveUploader.enqueueUpload(saveIndex, keyList, null);
        final String saveFileName = getSaveFileName(saveIndex);
        FileOutputStream fileOutputStream = context.openFileOutput(saveFileName, Context.MODE_PRIVATE);
        final GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        final FormattingStyle style = FormattingStyle.PRETTY;
        Objects.requireNonNull(style);
        builder.setFormattingStyle(style);
        final Gson gson = builder.create();
        // Gson writes each byte[] as a JSON array of numbers, giving an outer array of key, IV,
        // ciphertext, IV, ciphertext, and so on.
        JsonWriter jsonWriter = new JsonWriter(new BufferedWriter(new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8), 4096));
        try {
            jsonWriter.setFormattingStyle(style.withIndent("  "));
            jsonWriter.beginArray();
            for (Object o : keyList) gson.toJson(((byte[]) o), ((byte[]) o).getClass(), jsonWriter);
            jsonWriter.endArray();
            // Closing the writer flushes its 4096-character buffer into the file. Closing the file
            // stream again in finally covers an exception thrown earlier.
            jsonWriter.close();
        } finally {
            fileOutputStream.close();
        }
        // From here on the slot reads from the file and decrypts with per-entry IVs (version 2).
        SaveManager.setUseOldSave(saveIndex);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("saveVersion_" + saveIndex, 2);
        editor.apply();
    }

    /**
     * Class-not-found and I/O failures both give null, so a broken entry becomes a null element
     * instead of an exception, and the decrypted list keeps its length.
     */
    public static Object deserialize(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            Object object = in.readObject();
            in.close();
            return object;
        } catch(ClassNotFoundException cnfe) {
            return null;
        } catch(IOException ioe) {
            return null;
        }
    }

    public static ArrayList loadSaveData(DungeonActivity sq, int saveIndex) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The profile is read before anything changes, so the migration check below sees the slot
        // as it was when loading began.
        final String profile = getProfile(saveIndex);
        ArrayList profileData = readSaveData(sq, saveIndex, false);
        final ArrayList list = decryptList(getSaveVersion(saveIndex), profileData);
        // Only a legacy slot with a non-empty profile is rewritten. writeSave makes a new key, so
        // the file holds different bytes than the profile, and it also queues an upload.
        if (useOldSave(saveIndex) && profile != null && !profile.equals("")) {
            setUseOldSave(saveIndex);
            writeSave(sq, saveIndex, list.toArray(new Object[0]));
        }
        return list;
    }

    public static void deleteSave(final Context context, int saveIndex) {
        // A legacy slot only loses its profile string; its other keys are left as they are.
        if (useOldSave(saveIndex)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.remove("profile_" + saveIndex);
            editor.apply();
        } else {
            // If File.delete reports failure, Context.deleteFile is tried on the same name.
            File file = context.getFileStreamPath(SaveManager.getSaveFileName(saveIndex));
            if (file.exists()) {
                final boolean b = file.delete();
                if (!b) {
                    context.deleteFile(file.getName());
                }
            }
            // Removing these keys returns the slot to its defaults: useOldSave and useOldSave2
            // read true again, the version falls back to 1, and getProfileDate returns null.
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.remove("useOldSave_" + saveIndex);
            editor.apply();
            SharedPreferences.Editor editor2 = getPreferences().edit();
            editor2.remove("useOldSave2_" + saveIndex);
            editor2.apply();
            SharedPreferences.Editor editor3 = getPreferences().edit();
            editor3.remove("saveVersion_" + saveIndex);
            editor3.apply();
            SharedPreferences.Editor editor4 = getPreferences().edit();
            editor4.remove("profile_date_" + saveIndex);
            editor4.remove("profile_zone_" + saveIndex);
            editor4.apply();
            SharedPreferences.Editor editor5 = getPreferences().edit();
            editor5.remove("sync_status_" + saveIndex);
            editor5.apply();
        }
    }

    /**
     * Entry 0 is always the raw AES key. Cipher mode 2 is Cipher.DECRYPT_MODE. An unknown version
     * skips both cases and returns an empty list.
     */
    public static ArrayList decryptList(int saveVersion, ArrayList list) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        ArrayList result = new ArrayList();
        byte[] encodedKey = ((byte[]) list.get(0));
        SecretKeySpec key = new SecretKeySpec(encodedKey, "AES");
        switch (saveVersion) {
            case 2:
                // Entries after the key come in (IV, ciphertext) pairs, so the list size must be
                // odd. A size of 5 decrypts with the pair (1, 2) and then the pair (3, 4).
                for (int i = 1; i < list.size(); i += 2) {
                    final byte[] ivBytes = (byte[]) list.get(i);
                    final String s = "AES/GCM/NoPadding";
                    Cipher c = Cipher.getInstance(s);
                    GCMParameterSpec spec = new GCMParameterSpec(128, ivBytes);
                    c.init(2, key, spec);

                    byte[] decodedData = c.doFinal((byte[]) list.get(i + 1));
                    result.add(deserialize(decodedData));
                }
                break;
            case 1:
            case 0:
                // lists of 17 or more entries use GCM with one shared IV, smaller ones plain "AES"
                final boolean useGCM = list.size() >= 17;

                byte[] ivBytes = (byte[]) list.get(1);
                String cipherInstance = useGCM ? "AES/GCM/NoPadding" : "AES";
                Cipher c = Cipher.getInstance(cipherInstance);
                if (!useGCM) {
                    // Plain "AES" takes no IV and uses the provider's default mode and padding, so
                    // the entry read at index 1 is not used on this path.
                    c.init(2, key);
                } else {
                    GCMParameterSpec spec = new GCMParameterSpec(128, ivBytes);
                    c.init(2, key, spec);
                }

                for (int i = useGCM ? 2 : 1; i < list.size(); i++) {
                    byte[] decodedData = c.doFinal((byte[]) list.get(i));
                    result.add(deserialize(decodedData));
                }
                break;
        }

        return result;
    }

    public static ArrayList readSaveData(Context sq, int saveIndex, boolean reloadData) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        ArrayList saveData;
        final String profile = SaveManager.getProfile(saveIndex);

        // An empty profile string counts as absent, so the slot falls through to the file path.
        if (useOldSave(saveIndex) && profile != null && !profile.equals("")) {
            Gson gson = new Gson();
            Type byteArrayList = new ByteArrayListTypeToken().getType();
            saveData = (ArrayList) gson.fromJson(profile, byteArrayList);
        } else {
            // If the slot has no file, openFileInput throws a FileNotFoundException, which
            // propagates to the caller.
            FileInputStream fis = sq.openFileInput(SaveManager.getSaveFileName(saveIndex));
            final JsonReader jsonReader = new JsonReader(new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8), 4096));
            saveData = new ArrayList();

            final GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            final FormattingStyle style = FormattingStyle.PRETTY;
            Objects.requireNonNull(style);
            builder.setFormattingStyle(style);

            final Gson gson = builder.create();

            try {
                jsonReader.beginArray();
                // Reads each inner JSON number array back into one byte[] until the outer array
                // ends.
                while (jsonReader.hasNext())
                    saveData.add(gson.fromJson(jsonReader, new ByteArrayTypeToken()));

                jsonReader.endArray();
            } finally {
                jsonReader.close();
                fis.close();
            }
        }

        // The list returned here is always in the version 2 layout, but saveVersion_ is not
        // updated. Callers must decrypt it as version 2 and not with getSaveVersion.
        if (reloadData && useOldSave2(saveIndex)) {
            // re-encrypt older saves in the current format
            ArrayList decrypted = decryptList(getSaveVersion(saveIndex), saveData);
            saveData.clear();
            saveData = encryptList(decrypted.toArray(new Object[0]));
        }
        return saveData;
    }

    /**
     * Makes a fresh 128-bit key on each call. The output is [key, iv1, ct1, iv2, ct2, ...], so 3
     * objects give 7 entries, and no objects give only the key.
     */
    public static ArrayList encryptList(Object[] list) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        byte[] ivBytes;
        Key aesKey = kgen.generateKey();
        ArrayList result = new ArrayList();
        result.add(aesKey.getEncoded());
        for (Object o : list) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] rawData = null;
            try {
                // Each object must be Serializable. Otherwise writeObject throws an IOException,
                // which is rethrown as IllegalStateException.
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(o);
                out.close();
                rawData = bos.toByteArray();
            } catch(IOException ioe) { throw new IllegalStateException(ioe); }
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Initialising without parameters lets the provider
            // generate the IV, which getIV returns once doFinal has run.
            c.init(1, aesKey);
            // decryptList reads this back with a 128-bit GCM tag length and the IV stored just
            // before it.
            byte[] encodedData = c.doFinal(rawData);
            ivBytes = c.getIV();
            result.add(ivBytes);
            result.add(encodedData);
        }

        return result;
    }
}
