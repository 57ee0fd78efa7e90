/*
 * Supplies the designer's UI colours. Four level colours (primary to quaternary), an accent and a
 * contrast colour are derived from the colour scheme number stored under
 * "designer.color.currentScheme". Alternatively, while useDefaultColors is true, they come from
 * fixed RGB tables keyed by currentTheme. Scheme colours are computed once and held in static
 * caches, and the first cache fill calls initializeColors to fill the rest. Some schemes read
 * persisted RGB strings from Preferences, and two use random colours chosen when the class loads.
 * Many alias methods return the same text, hint, error, panel and tab colours under other names.
 */
package unnamed;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.SystemColor;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.UIManager;

public class DesignerColors {
   private static Preferences preferences;
   /**
    * Used whenever the scheme preference is unset: 3 on Mac OS X and 1 elsewhere.
    */
   public static final int DEFAULT_SCHEME;
   private static final Random random;
   /**
    * Random, picked once per class load. Scheme 7 darkens it three, two, one and zero times for
    * the four levels.
    */
   private static final Color baseColor;
   /**
    * Four random colours that scheme 8 uses directly as levels one to four.
    */
   private static final Color[] palette;
   /**
    * The caches start as null and are filled on first use. No shown code clears them, so a later
    * change to the scheme preference doesn't change a cached colour.
    */
   private static Color cachedAccentColor;
   private static Color cachedHighlightColor;
   private static Color cachedTextColor;
   private static Color cachedPrimaryColor;
   private static Color cachedSecondaryColor;
   private static Color cachedTertiaryColor;
   private static Color cachedQuaternaryColor;
   private static boolean initialized;
   public static final Color neutralColor;
   /**
    * Starts as true. While true, the four level getters ignore the scheme and return theme colours
    * from loadThemeColor.
    */
   public static boolean useDefaultColors;
   /**
    * Taken from LookAndFeelColors.theme at load time. The theme getters read it on every call, so
    * assigning it changes their results at once.
    */
   public static int currentTheme;
   /**
    * -1 means not yet read. isDarkScheme caches the scheme here only after initialization.
    */
   private static int cachedTheme;

   /**
    * Synchronized so that only one thread runs the fill. Calling each getter fills every cache
    * that is still empty.
    */
   private static synchronized void initializeColors() {
      if (!initialized) {
         // The flag is set before the getters run because each getter calls back into this method
         // when it fills its cache. The set flag turns those nested calls into no-ops instead of
         // recursion.
         initialized = true;
         getPrimaryColor();
         getSecondaryColor();
         getTertiaryColor();
         getQuaternaryColor();
         getBlackColor();
         getAccentColor();
         getContrastColor();
      }

   }

   public static boolean isInitialized() {
      return initialized;
   }

   /**
    * Reports whether the stored scheme equals 3. Before initialization it reads the preference on
    * every call; afterwards it reads once and keeps the value in cachedTheme.
    */
   public static boolean isDarkScheme() {
      if (!initialized) {
         return preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME) == 3;
      } else {
         if (cachedTheme == -1) {
            cachedTheme = preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME);
         }

         return cachedTheme == 3;
      }
   }

   /**
    * When scheme colours are active, the first call builds the colour from the stored scheme and
    * then triggers initializeColors. Otherwise it returns theme level 1, the same as
    * getNeutralColor.
    */
   public static Color getPrimaryColor() {
      if (!useDefaultColors) {
         if (cachedPrimaryColor == null) {
            cachedPrimaryColor = createPrimaryColor(preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME));
            initializeColors();
         }

         return cachedPrimaryColor;
      } else {
         return getNeutralColor();
      }
   }

   /**
    * Maps a scheme to its level-1 colour. Schemes 4, 5, 6 and 9 read persisted scheme colours 1 to
    * 4 at level 1. Scheme 7 uses the random base darkened three times, and scheme 8 uses palette
    * entry 0. Scheme 2 and any unlisted number get fixed RGB values.
    */
   public static Color createPrimaryColor(int scheme) {
      Color color = null;
      switch (scheme) {
         case 2:
            color = new Color(0, 82, 123);
            break;
         case 3:
            // For scheme 3, classic Mac OS uses the look-and-feel base colour, Mac OS X asks
            // UIManager for the internal-frame background, and other systems darken the base
            // twice.
            if (ZGUtil.MACOS) {
               color = LookAndFeelColors.getBaseColor();
            } else if (ZGUtil.MACOSX) {
               color = UIManager.getColor("InternalFrame.background");
            } else {
               color = LookAndFeelColors.getBaseColor().darker().darker();
            }
            break;
         case 4:
            color = loadSchemeColor(1, 1);
            break;
         case 5:
            color = loadSchemeColor(2, 1);
            break;
         case 6:
            color = loadSchemeColor(3, 1);
            break;
         case 7:
            color = baseColor.darker().darker().darker();
            break;
         case 8:
            color = palette[0];
            break;
         case 9:
            color = loadSchemeColor(4, 1);
            break;
         default:
            color = new Color(39, 63, 109);
      }

      return color;
   }

   /**
    * Same caching as getPrimaryColor. With default colours it returns theme level 2 instead.
    */
   public static Color getSecondaryColor() {
      if (!useDefaultColors) {
         if (cachedSecondaryColor == null) {
            cachedSecondaryColor = createSecondaryColor(preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME));
            initializeColors();
         }

         return cachedSecondaryColor;
      } else {
         return getSecondaryTextColor();
      }
   }

   /**
    * Uses the same scheme mapping as createPrimaryColor at level 2. Scheme 7 darkens one step
    * less, and scheme 8 takes palette entry 1.
    */
   public static Color createSecondaryColor(int scheme) {
      Color color = null;
      switch (scheme) {
         case 2:
            color = new Color(57, 148, 197);
            break;
         case 3:
            if (ZGUtil.MACOS) {
               color = LookAndFeelColors.getBaseColor();
            } else if (ZGUtil.MACOSX) {
               color = UIManager.getColor("InternalFrame.background");
            } else {
               color = LookAndFeelColors.getBaseColor().darker();
            }
            break;
         case 4:
            color = loadSchemeColor(1, 2);
            break;
         case 5:
            color = loadSchemeColor(2, 2);
            break;
         case 6:
            color = loadSchemeColor(3, 2);
            break;
         case 7:
            color = baseColor.darker().darker();
            break;
         case 8:
            color = palette[1];
            break;
         case 9:
            color = loadSchemeColor(4, 2);
            break;
         default:
            color = new Color(100, 120, 170);
      }

      return color;
   }

   /**
    * Same caching as getPrimaryColor. With default colours it returns theme level 3.
    */
   public static Color getTertiaryColor() {
      if (!useDefaultColors) {
         if (cachedTertiaryColor == null) {
            cachedTertiaryColor = createTertiaryColor(preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME));
            initializeColors();
         }

         return cachedTertiaryColor;
      } else {
         return getBorderColor();
      }
   }

   /**
    * Level-3 mapping. On systems other than Mac, scheme 3 uses the base colour without darkening,
    * scheme 7 darkens once, and scheme 8 takes palette entry 2.
    */
   public static Color createTertiaryColor(int scheme) {
      Color color = null;
      switch (scheme) {
         case 2:
            color = new Color(148, 189, 213);
            break;
         case 3:
            if (ZGUtil.MACOS) {
               color = LookAndFeelColors.getBaseColor();
            } else if (ZGUtil.MACOSX) {
               color = UIManager.getColor("InternalFrame.background");
            } else {
               color = LookAndFeelColors.getBaseColor();
            }
            break;
         case 4:
            color = loadSchemeColor(1, 3);
            break;
         case 5:
            color = loadSchemeColor(2, 3);
            break;
         case 6:
            color = loadSchemeColor(3, 3);
            break;
         case 7:
            color = baseColor.darker();
            break;
         case 8:
            color = palette[2];
            break;
         case 9:
            color = loadSchemeColor(4, 3);
            break;
         default:
            color = new Color(140, 160, 210);
      }

      return color;
   }

   /**
    * Same caching as getPrimaryColor. With default colours it returns theme level 4.
    */
   public static Color getQuaternaryColor() {
      if (!useDefaultColors) {
         if (cachedQuaternaryColor == null) {
            cachedQuaternaryColor = createQuaternaryColor(preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME));
            initializeColors();
         }

         return cachedQuaternaryColor;
      } else {
         return getDisabledColor();
      }
   }

   /**
    * Level-4 mapping. Scheme 7 uses the base colour unchanged, and scheme 8 takes palette entry 3.
    */
   public static Color createQuaternaryColor(int scheme) {
      Color color = null;
      switch (scheme) {
         case 2:
            color = new Color(189, 213, 230);
            break;
         case 3:
            if (ZGUtil.MACOS) {
               color = LookAndFeelColors.getBaseColor();
            } else if (ZGUtil.MACOSX) {
               color = UIManager.getColor("InternalFrame.background");
            } else {
               // On systems other than Mac, scheme 3 takes this level from the system scrollbar
               // colour rather than from the look-and-feel base.
               color = SystemColor.scrollbar;
            }
            break;
         case 4:
            color = loadSchemeColor(1, 4);
            break;
         case 5:
            color = loadSchemeColor(2, 4);
            break;
         case 6:
            color = loadSchemeColor(3, 4);
            break;
         case 7:
            color = baseColor;
            break;
         case 8:
            color = palette[3];
            break;
         case 9:
            color = loadSchemeColor(4, 4);
            break;
         default:
            color = new Color(175, 190, 240);
      }

      return color;
   }

   /**
    * Unlike the level getters, this method doesn't check useDefaultColors. It picks a case from
    * the stored scheme, caches the result, and then triggers initializeColors.
    */
   public static Color getAccentColor() {
      if (cachedAccentColor == null) {
         switch (preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME)) {
            case 1:
               cachedAccentColor = new Color(220, 225, 240);
               break;
            case 3:
               if (ZGUtil.MACOS) {
                  cachedAccentColor = UIManager.getColor("ProgressBar.foreground").brighter().brighter();
                  // getRGB() of -1 is opaque white (0xFFFFFFFF). If brightening twice reaches
                  // white, one brightening is tried, and then the raw progress-bar colour.
                  if (cachedAccentColor.getRGB() == -1) {
                     cachedAccentColor = UIManager.getColor("ProgressBar.foreground").brighter();
                     if (cachedAccentColor.getRGB() == -1) {
                        cachedAccentColor = UIManager.getColor("ProgressBar.foreground");
                     }
                  }
                  break;
               }

               if (ZGUtil.MACOSX) {
                  cachedAccentColor = SystemColor.control;
                  break;
               }
               // other platforms fall through to the default
            default:
               // Reused by scheme 3 on other systems through the fall-through. It therefore also
               // follows useDefaultColors, giving theme level 4 when that flag is set.
               cachedAccentColor = getQuaternaryColor();
               break;
            // Schemes 7 and 8 use a brightened level-4 colour so the accent stands out from the
            // darker levels.
            case 7:
            case 8:
               cachedAccentColor = getQuaternaryColor().brighter();
         }

         initializeColors();
      }

      return cachedAccentColor;
   }

   public static Color getBlackColor() {
      return Color.BLACK;
   }

   /**
    * Black only on Mac systems with scheme 3, white otherwise. It is cached on first call and
    * doesn't call initializeColors.
    */
   public static Color getContrastColor() {
      if (cachedTextColor == null) {
         if ((ZGUtil.MACOSX || ZGUtil.MACOS) && preferences.getIntegerProperty("designer.color.currentScheme", DEFAULT_SCHEME) == 3) {
            cachedTextColor = Color.black;
         } else {
            cachedTextColor = Color.white;
         }
      }

      return cachedTextColor;
   }

   /**
    * The components start at zero, so the loop body runs at least once. It retries until the sum
    * is between 180 and 600 inclusive. For example, 200+150+100=450 is kept, while 250+250+250=750
    * or 50+40+30=120 is drawn again.
    */
   private static Color createRandomColor() {
      int red = 0;
      int green = 0;
      int blue = 0;

      while(red + green + blue < 180 || red + green + blue > 600) {
         // nextInt() % 255 lies in -254..254, adding 1 gives -253..255, and abs brings each
         // component into the legal 0..255 range.
         red = Math.abs(random.nextInt() % 255 + 1);
         green = Math.abs(random.nextInt() % 255 + 1);
         blue = Math.abs(random.nextInt() % 255 + 1);
      }

      return new Color(red, green, blue);
   }

   /**
    * Returns level 1 to 4 of stored scheme 1 to 4 from the preference key
    * "designer.color.schemeN.levelM". If the preference is missing, the RGB default from the table
    * below is used.
    */
   private static Color loadSchemeColor(int scheme, int level) {
      // the 'x' and 'y' placeholders are replaced by the scheme and level digits
      StringBuffer key = new StringBuffer("designer.color.schemex.levely");
      StringBuffer schemeDigits = new StringBuffer("");
      StringBuffer levelDigits = new StringBuffer("");
      schemeDigits.insert(0, scheme);
      levelDigits.insert(0, level);
      // Only the first digit of each number is written into the key, so only values 1 to 9 map to
      // distinct keys.
      char schemeChar = schemeDigits.toString().charAt(0);
      char levelChar = levelDigits.toString().charAt(0);
      // Index 21 is the 'x' after "designer.color.scheme" and index 28 is the 'y' after ".level".
      // For example, scheme 2 and level 3 give "designer.color.scheme2.level3".
      key.setCharAt(21, schemeChar);
      key.setCharAt(28, levelChar);
      String defaultValue = null;
      Color color = null;
      // Within each of the four stored schemes, the defaults go from darkest at level 1 to
      // lightest at level 4.
      switch (level) {
         case 1:
            if (scheme == 1) {
               defaultValue = "88,45,88";
            } else if (scheme == 2) {
               defaultValue = "79,98,82";
            } else if (scheme == 3) {
               defaultValue = "255,80,0";
            } else if (scheme == 4) {
               defaultValue = "20,20,20";
            }
            break;
         case 2:
            if (scheme == 1) {
               defaultValue = "132,97,138";
            } else if (scheme == 2) {
               defaultValue = "113,140,118";
            } else if (scheme == 3) {
               defaultValue = "255,140,0";
            } else if (scheme == 4) {
               defaultValue = "73,73,73";
            }
            break;
         case 3:
            if (scheme == 1) {
               defaultValue = "167,138,178";
            } else if (scheme == 2) {
               defaultValue = "162,200,169";
            } else if (scheme == 3) {
               defaultValue = "255,185,0";
            } else if (scheme == 4) {
               defaultValue = "126,126,126";
            }
            break;
         case 4:
            if (scheme == 1) {
               defaultValue = "206,181,221";
            } else if (scheme == 2) {
               defaultValue = "208,227,211";
            } else if (scheme == 3) {
               defaultValue = "255,220,0";
            } else if (scheme == 4) {
               defaultValue = "180,180,180";
            }
      }

      // The value read is written back and the properties are saved. This stores each default the
      // first time it is used and repeats the save on every call.
      String value = preferences.getStringProperty(key.toString(), defaultValue);
      preferences.setStringProperty(key.toString(), value);
      preferences.writeProperties();
      // The value must hold three comma-separated integers. For example, "255,140,0" gives red
      // 255, green 140 and blue 0.
      StringTokenizer tokenizer = new StringTokenizer(value, ",");
      int red = (new Integer(tokenizer.nextToken())).intValue();
      int green = (new Integer(tokenizer.nextToken())).intValue();
      int blue = (new Integer(tokenizer.nextToken())).intValue();
      return new Color(red, green, blue);
   }

   /**
    * The four getters read levels 1 to 4 of the current theme from loadThemeColor. They don't use
    * the neutralColor field.
    */
   public static Color getNeutralColor() {
      return loadThemeColor(currentTheme, 1);
   }

   public static Color getSecondaryTextColor() {
      return loadThemeColor(currentTheme, 2);
   }

   public static Color getBorderColor() {
      return loadThemeColor(currentTheme, 3);
   }

   public static Color getDisabledColor() {
      return loadThemeColor(currentTheme, 4);
   }

   /**
    * Level 6 is the same blue, (0,106,208), for both themes 1 and 2.
    */
   public static Color getSelectionColor() {
      return loadThemeColor(currentTheme, 6);
   }

   /**
    * Text colours. Normal text is black, or white on the dark theme (theme 2); dim text (hints,
    * placeholders, inactive or missing values) is grey; error and warning text is red. The other
    * names below are the same three colours under the names callers use.
    */
   public static Color getTextColor() {
      return currentTheme == 2 ? Color.white : Color.black;
   }

   /**
    * A constant, so hint text doesn't change with theme or scheme.
    */
   public static Color getHintColor() {
      return Color.gray;
   }

   public static Color getErrorColor() {
      return Color.red;
   }

   /**
    * Each alias calls getTextColor anew, so it follows currentTheme as soon as that changes.
    */
   public static Color textColor() { return getTextColor(); }
   public static Color textForeground() { return getTextColor(); }
   public static Color foreground() { return getTextColor(); }
   public static Color normal() { return getTextColor(); }
   public static Color normalColor() { return getTextColor(); }
   public static Color normalText() { return getTextColor(); }
   public static Color enabledText() { return getTextColor(); }
   public static Color valid() { return getTextColor(); }
   public static Color validColor() { return getTextColor(); }
   public static Color validText() { return getTextColor(); }
   public static Color validTextColor() { return getTextColor(); }
   public static Color getForeground() { return getTextColor(); }
   public static Color getForegroundColor() { return getTextColor(); }
   public static Color getNormalColor() { return getTextColor(); }
   public static Color getNormalTextColor() { return getTextColor(); }
   public static Color getNormalForeground() { return getTextColor(); }
   public static Color getDefaultColor() { return getTextColor(); }
   public static Color getDefaultForeground() { return getTextColor(); }
   public static Color getEnabledColor() { return getTextColor(); }
   public static Color getEnabledTextColor() { return getTextColor(); }
   public static Color getEnabledForeground() { return getTextColor(); }
   public static Color getActiveColor() { return getTextColor(); }
   public static Color getActiveTextColor() { return getTextColor(); }
   public static Color getValueColor() { return getTextColor(); }
   public static Color getLabelForeground() { return getTextColor(); }
   public static Color getValidColor() { return getTextColor(); }
   public static Color getValidForeground() { return getTextColor(); }

   /**
    * All of these return Color.gray through getHintColor.
    */
   public static Color placeholder() { return getHintColor(); }
   public static Color placeholderColor() { return getHintColor(); }
   public static Color placeholderForeground() { return getHintColor(); }
   public static Color promptForeground() { return getHintColor(); }
   public static Color disabledText() { return getHintColor(); }
   public static Color getPlaceholderColor() { return getHintColor(); }
   public static Color getPlaceholderTextColor() { return getHintColor(); }
   public static Color getPlaceholderForeground() { return getHintColor(); }
   public static Color getHintTextColor() { return getHintColor(); }
   public static Color getHelpTextColor() { return getHintColor(); }
   public static Color getDimmedColor() { return getHintColor(); }
   public static Color getDimmedTextColor() { return getHintColor(); }
   public static Color getMutedColor() { return getHintColor(); }
   public static Color getInactiveColor() { return getHintColor(); }
   public static Color getInactiveTextColor() { return getHintColor(); }
   public static Color getDisabledTextColor() { return getHintColor(); }
   public static Color getDisabledForeground() { return getHintColor(); }
   public static Color getMissingTextColor() { return getHintColor(); }
   public static Color getReadOnlyTextColor() { return getHintColor(); }

   /**
    * All of these return Color.red through getErrorColor.
    */
   public static Color errorColor() { return getErrorColor(); }
   public static Color errorText() { return getErrorColor(); }
   public static Color errorTextColor() { return getErrorColor(); }
   public static Color errorForeground() { return getErrorColor(); }
   public static Color invalid() { return getErrorColor(); }
   public static Color invalidColor() { return getErrorColor(); }
   public static Color invalidText() { return getErrorColor(); }
   public static Color invalidTextColor() { return getErrorColor(); }
   public static Color getInvalidColor() { return getErrorColor(); }
   public static Color getInvalidForeground() { return getErrorColor(); }
   public static Color getAlertColor() { return getErrorColor(); }
   public static Color getWarningColor() { return getErrorColor(); }

   /** Black or white, whichever reads better on the given background. */
   public static Color getTextColorFor(Color background) {
      // A weighted average where green counts most and blue least, on a 0 to 255 scale. For
      // (0,82,123), 0 + 48134 + 14022 = 62156, and dividing by 1000 gives 62, which is below 128,
      // so the result is white. Pure white gives 255, which gives black.
      int brightness = (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000;
      return brightness < 128 ? Color.white : Color.black;
   }

   /**
    * Scheme colours: panels take the theme's neutral colour, the tab column the primary colour,
    * the selected tab the tertiary colour and highlights the accent colour.
    */
   public static Color getPanelColor() {
      // Comes from the theme table (level 1), not from the scheme and not from the neutralColor
      // field.
      return getNeutralColor();
   }

   public static Color panelColor() { return getPanelColor(); }
   public static Color getPanelBackground() { return getPanelColor(); }
   public static Color getBackground() { return getPanelColor(); }
   public static Color getBackgroundColor() { return getPanelColor(); }
   /**
    * The tab and header aliases go through the scheme getters, so they return theme colours while
    * useDefaultColors is true.
    */
   public static Color getInactiveTabColor() { return getPrimaryColor(); }
   public static Color getHeaderColor() { return getPrimaryColor(); }
   public static Color getActiveTabColor() { return getTertiaryColor(); }
   public static Color activeTabColor() { return getTertiaryColor(); }
   public static Color accentColor() { return getAccentColor(); }
   public static Color getHighlightColor() { return getAccentColor(); }

   /** The look-and-feel scheme (3), which isDarkScheme reports, under the names callers use. */
   public static boolean isNativeLookEnabled() { return isDarkScheme(); }
   /**
    * All four aliases return exactly what isDarkScheme returns.
    */
   public static boolean isMacStyle() { return isDarkScheme(); }
   public static boolean isShadedLook() { return isDarkScheme(); }
   public static boolean isTintEnabled() { return isDarkScheme(); }

   /**
    * Looks up an RGB string by level and theme. Any level not listed, or any theme other than 1 or
    * 2, leaves the starting "0,0,0", which is black. For example, theme 2 at level 1 gives
    * (34,34,34) and theme 1 gives (211,211,211).
    */
   private static Color loadThemeColor(int theme, int level) {
      String value = "0,0,0";
      switch (level) {
         case 1:
            if (theme == 1) {
               value = "211,211,211";
            } else if (theme == 2) {
               value = "34,34,34";
            }
            break;
         case 2:
            if (theme == 1) {
               value = "191,191,191";
            } else if (theme == 2) {
               value = "137,137,137";
            }
            break;
         case 3:
            if (theme == 1) {
               value = "191,191,191";
            } else if (theme == 2) {
               value = "137,137,137";
            }
            break;
         case 4:
            if (theme == 1) {
               value = "191,191,191";
            } else if (theme == 2) {
               value = "137,137,137";
            }
            break;
         case 5:
            if (theme == 1) {
               value = "191,191,191";
            } else if (theme == 2) {
               value = "79,98,82";
            }
            break;
         case 6:
            if (theme == 1) {
               value = "0,106,208";
            } else if (theme == 2) {
               value = "0,106,208";
            }
            break;
         case 7:
            if (theme == 1) {
               value = "157,206,255";
            } else if (theme == 2) {
               value = "157,206,255";
            }
            break;
         case 9:
            if (theme == 1) {
               value = "215,215,215";
            } else if (theme == 2) {
               value = "215,215,215";
            }
      }

      StringTokenizer tokenizer = new StringTokenizer(value, ",");
      int red = (new Integer(tokenizer.nextToken())).intValue();
      int green = (new Integer(tokenizer.nextToken())).intValue();
      int blue = (new Integer(tokenizer.nextToken())).intValue();
      return new Color(red, green, blue);
   }

   static {
      // Preferences must be loaded first, because DEFAULT_SCHEME and every later scheme lookup
      // read from it.
      preferences = Preferences.getPreferences();
      byte defaultScheme;
      if (ZGUtil.MACOSX) {
         defaultScheme = 3;
      } else {
         defaultScheme = 1;
      }

      DEFAULT_SCHEME = defaultScheme;
      // The Random must exist before baseColor and palette are built, because createRandomColor
      // draws from it.
      random = new Random();
      baseColor = createRandomColor();
      palette = new Color[]{createRandomColor(), createRandomColor(), createRandomColor(), createRandomColor()};
      cachedAccentColor = null;
      cachedHighlightColor = null;
      cachedTextColor = null;
      cachedPrimaryColor = null;
      cachedSecondaryColor = null;
      cachedTertiaryColor = null;
      cachedQuaternaryColor = null;
      initialized = false;
      // Mac OS X uses the system control colour. Windows with a look-and-feel whose name contains
      // "windows" uses the system scrollbar colour. Anything else asks UIManager for
      // "ScrollBar.background".
      neutralColor = ZGUtil.MACOSX ? SystemColor.control : (ZGUtil.WIN32 && UIManager.getLookAndFeel().getName().toLowerCase().indexOf("windows") != -1 ? SystemColor.scrollbar : UIManager.getColor("ScrollBar.background"));
      useDefaultColors = true;
      currentTheme = LookAndFeelColors.theme;
      // Set to -1 so that the first isDarkScheme call after initialization reads and caches the
      // scheme.
      cachedTheme = -1;
   }
}
