/*
 * Picks a density bucket from the screen width and density, then loads fonts, texture atlases and
 * sounds from folders named after that bucket and keeps them in static fields. Call load first,
 * because it sets usesDpi, which the font sizes, atlas paths and the convertWidth and
 * convertHeight scaling all read. Call loadSplash before loadAssets, which merges the splash
 * regions into allTexture. Call dispose only after everything has been loaded.
 */
package com.cydavio.data;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Array;
import com.cydavio.quashboard.Settings;

public class AssetsHelper {
public static BitmapFont fontSmall;
public static BitmapFont fontNorm;
public static BitmapFont fontLarge;
public static BitmapFont fontVeryLarge;

public static TextureAtlas allTexture;
public static TextureAtlas localAtlas;

public static int assumedWidth;
public static int assumedHeight;
/**
 * Once fixAssetResolutions has run, this holds one of the four constants below. Other methods
 * compare it by reference against those constants, so it must only be assigned one of them.
 */
static String usesDpi;
/**
 * This is the coarser bucket: mdpi for ldpi and mdpi screens, xdpi for hdpi and xdpi screens.
 */
public static String nearestDpi;
final static String usesMdpi = "mdpi";
final static String usesLdpi = "ldpi";
final static String usesHdpi = "hdpi";
final static String usesXdpi = "xdpi";


/**
 * Only these glyphs are generated, so any other character in a string, such as a space or comma,
 * has no glyph in these fonts.
 */
public static final String FONT_CHARACTERS =
     "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789:.?!";

public static Music music;
public static Music click;
public static Music hit;
public static Music hit2;
public static Music wrongMove;
public static Music levelUp;
public static Music levelBoxUp;

public static void load(){
    assumedWidth = 480;
    assumedHeight = 320;
    fixAssetResolutions();
}

/**
 * Every field is released here, so each one must have been loaded through loadFonts, loadSplash
 * and loadAssets.
 */
public static void dispose(){
    music.dispose();
    fontSmall.dispose();
    fontNorm.dispose();
    fontLarge.dispose();
    fontVeryLarge.dispose();
    allTexture.dispose();
    click.dispose();
    hit.dispose();
    hit2.dispose();
    wrongMove.dispose();
    levelUp.dispose();
    levelBoxUp.dispose();
    localAtlas.dispose();
}

public static void loadFonts(){
    FreeTypeFontGenerator gen =
            new FreeTypeFontGenerator(Gdx.files.internal("data/font/font.ttf"));

    // The base size comes from the bucket and stays 12 if usesDpi matches none. With integer
    // division, mdpi gives small 12, normal 24, large 36 and very large 48, and ldpi gives 8, 16,
    // 24 and 32.
    int normall = 12;
    if(usesDpi == usesLdpi) normall = 16;
    else if(usesDpi == usesMdpi) normall = 24;
    else if(usesDpi == usesHdpi) normall = 36;
    else if(usesDpi == usesXdpi) normall = 48;

    int large = (normall*3/2);
    int small = normall/2;

    fontSmall = gen.generateFont(small, FONT_CHARACTERS, false);
    fontNorm = gen.generateFont(normall, FONT_CHARACTERS, false);
    fontLarge = gen.generateFont(large, FONT_CHARACTERS, false);
    fontVeryLarge = gen.generateFont(normall*2, FONT_CHARACTERS, false);
    gen.dispose();
}

/**
 * Loads only the jpg atlas for the bucket, for example images/jpg/hdpi/hdpi.pack, separately from
 * the main png atlas.
 */
public static void loadSplash(){
    localAtlas =
    new TextureAtlas(Gdx.files.internal(
                "images/jpg/" + usesDpi + "/" + usesDpi + ".pack"));
}

public static void loadAssets(){
     Settings.load();
     allTexture =
     new TextureAtlas(Gdx.files.internal(
                "images/png/" + usesDpi + "/" + usesDpi + ".pack"));

    // Copies every region of localAtlas into allTexture under its own name, so one atlas answers
    // lookups for both the png and jpg images. This needs localAtlas from loadSplash.
    Array<TextureAtlas.AtlasRegion> list = new Array<TextureAtlas.AtlasRegion>();
    list.addAll(localAtlas.getRegions());

    for(int i = 0, n = list.size; i < n; i++){
        TextureAtlas.AtlasRegion reg = list.get(i);
        allTexture.addRegion(reg.name, reg);
    }

    // load sound
    music = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/music.ogg",
                                                                  Files.FileType.Internal));
    click = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/click.ogg",
                                                                    Files.FileType.Internal));
    hit = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/hit.ogg",
                                                                  Files.FileType.Internal));
    hit2 = Gdx.audio.newMusic(Gdx.files.getFileHandle("sounds/hit.ogg",
                                                      Files.FileType.Internal));
    wrongMove = Gdx.audio.newMusic(
    		 Gdx.files.getFileHandle("sounds/wrongMove.ogg",
                                   Files.FileType.Internal));
    levelUp = Gdx.audio.newMusic(
    		 Gdx.files.getFileHandle("sounds/levelUp.ogg",
                                   Files.FileType.Internal));
    levelBoxUp = Gdx.audio.newMusic(
    		 Gdx.files.getFileHandle("sounds/levelBoxUp.ogg",
                                   Files.FileType.Internal));
 }

/**
 * Applies the stored volumes and starts the music only when sound is enabled. Looping is set
 * either way, so a later play from toggleSound also loops.
 */
public static void startSound(){
    setMusicVolume(Settings.musicVol);
    setEffectsVolume(Settings.soundVol);
    if(Settings.soundEnabled) {
    	music.play();
    }
    music.setLooping(true);
}

public static void setEffectsVolume(float vol){
    click.setVolume(vol);
    hit.setVolume(vol);
    hit2.setVolume(vol);
    wrongMove.setVolume(vol);
    levelUp.setVolume(vol);
    levelBoxUp.setVolume(vol);
}

public static void setMusicVolume(float vol){
    music.setVolume(vol);
}

/**
 * For example, a screen 480 wide at density 1.5 becomes hdpi with 800x480. A screen 320 wide at
 * density 1 becomes ldpi with 320x240. A screen wider than 480 becomes hdpi below density 2 and
 * xdpi otherwise.
 */
private static void fixAssetResolutions(){
    float landscapeWidth = Gdx.graphics.getWidth();
    float screenDensity = Gdx.graphics.getDensity();

    if(landscapeWidth <= 320){
        if(screenDensity <= 1f) usesDpi= usesLdpi;
        else  usesDpi = usesMdpi;
    }
    else if(landscapeWidth <= 480){
        if(screenDensity <= 0.8f) usesDpi = usesLdpi;
        else if(screenDensity <= 1f) usesDpi = usesMdpi;
        else if(screenDensity < 2f) usesDpi = usesHdpi;
        else usesDpi = usesXdpi;
    }
    else{
        if(screenDensity < 2f) usesDpi = usesHdpi;
        else usesDpi = usesXdpi;
    }

    if(usesDpi == usesHdpi){
        assumedWidth = 800;
        assumedHeight = 480;
    }
    else if(usesDpi == usesMdpi){
        assumedWidth = 480;
        assumedHeight = 320;
    }
    else if(usesDpi == usesLdpi){
        assumedWidth = 320;
        assumedHeight = 240;
    }
    else if(usesDpi == usesXdpi){
        assumedWidth = 960;
        assumedHeight = 640;
    }
    else{
        loadDefaults();
    }

    if(usesDpi == usesLdpi || usesDpi == usesMdpi){
        nearestDpi = usesMdpi;
    }
    else{
        nearestDpi = usesXdpi;
    }
    System.out.println("UsesDpi: " + AssetsHelper.usesDpi);
}

/**
 * Scales a length laid out for a 480-wide screen to the bucket's width. For example, 240 becomes
 * 400 on hdpi and 160 on ldpi. The result is 0 if usesDpi matches no bucket.
 */
public static float convertWidth(float value){
    float retValue = 0;
    if(usesDpi == usesLdpi){
        retValue = (value/480f)*320f;
    }
    else if(usesDpi == usesMdpi){
        retValue = value;
    }
    else if(usesDpi == usesHdpi){
        retValue = (value/480f)*800f;
    }
    else if(usesDpi == usesXdpi){
        retValue = (value/480f)*960f;
    }
    return retValue;
}

/**
 * Scales against a 320-high base in the same way: 160 becomes 240 on hdpi and 320 on xdpi.
 */
public static float convertHeight(float value){
    float retValue = 0;
    if(usesDpi == usesLdpi){
        retValue = (value/320f)*240f;
    }
    else if(usesDpi == usesMdpi){
        retValue = value;
    }
    else if(usesDpi == usesHdpi){
        retValue = (value/320f)*480f;
    }
    else if(usesDpi == usesXdpi){
        retValue = (value/320f)*640f;
    }
    return retValue;
}

/**
 * Flips the stored flag, starts or stops the music to match it, and saves the settings at once.
 */
public static void toggleSound(){
    Settings.soundEnabled = !Settings.soundEnabled;

    if(Settings.soundEnabled){
        if(!music.isPlaying()){
            music.play();
        }
    }
    else{
        if(music.isPlaying()){
            music.stop();
        }
    }
    Settings.save();
}

    public static void loadDefaults(){
        assumedWidth = 960;
        assumedHeight = 640;
        usesDpi = usesXdpi;
    }

}
