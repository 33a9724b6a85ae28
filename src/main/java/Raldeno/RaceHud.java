/*
 * Draws the race overlay from static state: the clock, the nitro gauge with level markers, a
 * coloured split-time badge and the start countdown. loadImages must run before layoutHud, because
 * layoutHud reads boostImage's width. loadImages also builds startHints, and it loads the touch
 * icons only on touch devices. layoutHud places the touch buttons from screen and image sizes.
 * measureTimer caches the clock width that drawHud uses to centre the clock. updateElapsedTime
 * copies the current car's time into elapsedTime, and drawHud draws from these cached values and
 * the live race reached through Application.race.
 */
package Raldeno;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 比赛界面HUD（抬头显示系统）
 * 负责绘制比赛中的UI元素，包括：
 *   - 倒计时显示
 *   - 计时器显示
 *   - 氮气槽和分段时间
 *   - 触屏控制按钮的位置
 *   - 提示信息
 */
public final class RaceHud {

    // === 触屏区域参数 ===
    /** 加速按钮X坐标 */
    public static int boostX;
    /** 加速按钮Y坐标 */
    public static int boostY;
    /** 左转按钮X坐标 */
    public static int leftTouchX;
    /** 左转按钮Y坐标 */
    public static int leftTouchY;
    /** 右转按钮X坐标 */
    public static int rightTouchX;
    /** 右转按钮Y坐标 */
    public static int rightTouchY;
    /** 刹车按钮X坐标 */
    public static int brakeX;
    /** 刹车按钮Y坐标 */
    public static int brakeY;


    /** 计时器图标 */
    private static ImageSprite alarmClockImage = null;
    /** 氮气图标 */
    public static ImageSprite boostImage = null;
    /** 左转按钮图标 */
    private static ImageSprite touchLeftImage = null;
    /** 右转按钮图标 */
    private static ImageSprite touchRightImage = null;
    /** 刹车按钮图标 */
    private static ImageSprite touchBrakeImage = null;

    // === 提示系统 ===
    /** 起步提示文字（按"+"分行） */
    public static Vector startHints = new Vector();

    // === 倒计时系统 ===
    /** 当前倒计时阶段（0=3, 1=2, 2=1, >=3=GO） */
    private static int countdown = 0;

    /** 设置倒计时阶段 */
    public static void setCountdown(int count) {
        countdown = count;
    }

    // === 时间显示缓存 ===
    /** 缓存的经过时间（毫秒） */
    private static long elapsedTime = 0;
    /** 缓存的时间文字宽度（像素） */
    private static int timeTextWidth = 0;
    /** 圈时间显示缓冲区（复用） */
    private static StringBuffer timeBuffer = new StringBuffer();

    private static boolean paused = false;

    private static boolean finished = false;

    /** 布局时清零的计时值 */
    private static long frameTime = 0;


    /**
     * 初始化HUD布局
     * 执行流程：
     *   1. 重置计时值
     *   2. 根据屏幕尺寸计算各触屏按钮的位置
     */
    public static void layoutHud() {
        // Clearing elapsedTime makes the clock read 00:00:00 until updateElapsedTime runs.
        elapsedTime = 0;
        frameTime = 0;

        // The boost icon sits flush with the right edge, just below mid-height; a 240 px screen
        // with a 40 px icon gives x 200.
        boostX = Application.screenWidth - boostImage.image.getWidth();
        boostY = Application.screenHeight / 2 + 3;

        // On non-touch devices these images stay null and the coordinates keep their earlier
        // values, 0 at first.
        if (touchLeftImage != null) {
            leftTouchX = touchLeftImage.image.getWidth() / 2;
            // The left button sits above a strip two soft-key icons tall, inset by half its width;
            // a 320 px screen, 20 px icon and 50 px button give y 320 - 40 - 50 = 230.
            leftTouchY = Application.screenHeight - 2 * ResourceImages.confirmIcon.getHeight() - touchLeftImage.image.getHeight();
        }
        if (touchRightImage != null) {
            // Mirrors the left button, with its right edge half its width in from the screen edge;
            // 240 wide and a 50 px button give 240 - 25 - 50 = 165.
            rightTouchX = Application.screenWidth - touchRightImage.image.getWidth() / 2 - touchRightImage.image.getWidth();
            rightTouchY = Application.screenHeight - 2 * ResourceImages.confirmIcon.getHeight() - touchRightImage.image.getHeight();
        }
        if (touchBrakeImage != null) {
            // Centred horizontally and flush with the bottom edge.
            brakeX = Application.screenWidth / 2 - touchBrakeImage.image.getWidth() / 2;
            brakeY = Application.screenHeight - touchBrakeImage.image.getHeight();
        }
    }

    /**
     * 更新计时器显示内容
     * 根据当前车辆状态选择时间：
     *   - 状态 < 2：显示总时间
     *   - 状态 >= 2：显示单圈时间
     */
    public static void updateElapsedTime() {
        if (Application.race.getCurrentCar().getState() < 2) {
            elapsedTime = Application.race.getCurrentCar().getTotalTime();
        } else {
            elapsedTime = Application.race.getCurrentCar().getLapTime();
        }
    }

    /**
     * 绘制多行文字
     * 每行之间间隔为小字体高度
     * 
     * @param graphics 图形上下文
     * @param lines 行列表
     * @param x 水平位置
     * @param y 第一行的垂直位置
     */
    public static void drawLines(Graphics graphics, Vector lines, int x, int y) {
        int lineHeight = Application.smallFont.getHeight();
        for (int i = 0; i < lines.size(); i++) {
            // Anchor 17 is HCENTER|TOP, so x is the centre of every line; each element must be a
            // String or the cast throws.
            BaseScreen.drawText(graphics, (String) lines.elementAt(i), x, lineHeight * i + y, 17, 0);
        }
    }

    /**
     * 构建提示文字
     * 从Application.strings获取多语言文字并按屏幕宽度分行
     */
    public static void buildHints() {
        TextWrapper.wrap(Application.strings.get("ID_PRESS_KEY_TO_BOOST"), "+", Application.screenWidth, 0);
        startHints = TextWrapper.wrap(Application.strings.get("ID_PRESS_KEY_TO_START"), "+", Application.screenWidth, 0);
    }

    /**
     * 加载HUD所需的图像资源
     * 从ImageLoader加载：
     *   - 计时器图标 (alarmClockImage)
     *   - 背景图 (bg1.png)
     *   - 氮气图标 (boostImage)
     *   - 触屏控制按钮（仅触屏设备）
     */
    public static void loadImages() {
        alarmClockImage = ImageLoader.getInstance().load("/alarmClock.png", 0, 0, null, null);
        ImageLoader.getInstance().load("/bg1.png", 0, 0, null, null);
        boostImage = ImageLoader.getInstance().load("/boost.png", 0, 0, null, null);
        // Without touch these images stay null, which is why layoutHud checks each one.
        if (Application.touchEnabled) {
            touchLeftImage = ImageLoader.getInstance().load("/Touch_left.png", 0, 0, null, null);
            touchRightImage = ImageLoader.getInstance().load("/Touch_right.png", 0, 0, null, null);
            touchBrakeImage = ImageLoader.getInstance().load("/Touch_Brake.png", 0, 0, null, null);
        }
        buildHints();
    }

    /**
     * 测量计时器文字宽度
     * 用于计算居中显示的偏移量
     */
    public static void measureTimer() {
        // Measured once from a fixed sample rather than the live time, so the clock and split
        // badge keep a steady width while digits change.
        timeTextWidth = BaseScreen.textWidth(Application.font.format(" 00:00:00 "), 0);
    }

    /**
     * 绘制HUD主方法
     * 绘制顺序：
     *   1. 计时器图标和文字
     *   2. 氮气槽及等级刻度
     *   3. 分段时间差（正为红，否则为绿）
     * 
     * @param graphics 图形上下文
     */
    public static void drawHud(Graphics graphics) {
        // A full-screen clip undoes any clip set by earlier drawing, so the HUD is not cut off.
        graphics.setClip(0, 0, Application.screenWidth, Application.screenHeight);

        // Anchor 20 puts the text's left edge 2 px right of the centred start, and anchor 24 puts
        // the icon's right edge 2 px left of it; with width 240 and timeTextWidth 80 the text
        // starts at 82 and the icon ends at 78.
        BaseScreen.drawTime(graphics, elapsedTime, (Application.screenWidth >> 1) - (timeTextWidth >> 1) + 2, alarmClockImage.image.getHeight() >> 1, 20, 0);
        graphics.drawImage(alarmClockImage.image, (Application.screenWidth >> 1) - (timeTextWidth >> 1) - 2, 1, 24);

        int splitY = 0;

        graphics.setClip(0, 0, Application.screenWidth, Application.screenHeight);
        // The gauge appears only while car 0 is in state 1.
        if (Application.race.getCar(0).getState() == 1) {
            // On a 240x320 screen the bar is at x 8, 6 px wide, with its top at 160 - 106 = 54 and
            // a height of 160.
            int barX = 1 * Application.screenWidth / 30;
            int barY = (Application.screenHeight >> 1) - Application.screenHeight / 3;
            int barWidth = 1 * Application.screenWidth / 35;
            int barHeight = Application.screenHeight / 2;
            graphics.setColor(0x2C0A09);
            // The dark rectangle is 2 px larger on every side, and the white fill drawn over it
            // leaves a 2 px border.
            graphics.fillRect(barX - 2, barY - 2, barWidth + 4, barHeight + 4);
            graphics.setColor(0xffffff);
            graphics.fillRect(barX, barY, barWidth, barHeight);
            graphics.setColor(0x008C11);
            // Nitro is fixed point with 4096 meaning full. With barHeight 120 and nitro 1024, the bar
            // fills 30 px up from the bottom.
            int nitroHeight = (int) (barHeight * Application.race.players[0].getNitro() / 4096L);

            graphics.fillRect(barX, barY + barHeight - nitroHeight, barWidth, nitroHeight);

            // Game type 5 shows the bar without level markers.
            if (GameState.gameType != 5) {
                graphics.setColor(0x2C0A09);
                // Only indices 1 to length-2 get a marker, so no line is drawn for the first or
                // last level.
                for (int i = 1; i < Application.race.getSettings().nitroLevels.length - 1; i++) {
                    // Each level is scaled against the last level into 0..4096, then into pixels.
                    // Level 50 of max 200 with barHeight 120 gives 30 + 1 = 31 px.
                    int markerHeight = (int) ((long) barHeight * (4096 * Application.race.getSettings().nitroLevels[i] / Application.race.getSettings().nitroLevels[Application.race.getSettings().nitroLevels.length - 1]) / 4096) + 1;
                    graphics.drawLine(barX, barY + barHeight - markerHeight, barX + barWidth, barY + barHeight - markerHeight);
                    // The marker for car 0's current nitroLevel becomes the split badge's y; if no
                    // marker matches, splitY stays 0 and the badge centres on the top edge.
                    if (i == Application.race.getCar(0).nitroLevel) {
                        splitY = barY + barHeight - markerHeight;
                    }
                }
            }
        }

        // This is the bar's x plus its width plus 4, so the badge starts just right of the gauge;
        // 240 wide gives 8 + 6 + 4 = 18.
        int splitX = 1 * Application.screenWidth / 30 + 1 * Application.screenWidth / 35 + 4;
        int fh = Application.smallFont.getHeight();

        if (Application.race.getCar(0).splitTimer > 0) {
            int splitMillis;
            // splitTime is 4096-per-second fixed point, so 2048 becomes 500 ms. A positive result
            // draws red and zero or below draws green, and the absolute value is printed, so only
            // the colour carries the sign.
            splitMillis = (int) (1000.0f * Application.race.getCar(0).splitTime / 4096.0f);
            if (splitMillis > 0) {
                graphics.setColor(0xff0000);
            } else {
                graphics.setColor(0x00ff00);
            }
            // The box pads the text by 2 px on each side, with timeTextWidth as its width.
            graphics.fillRect(splitX, splitY - fh / 2 - 2, 4 + timeTextWidth, Application.smallFont.getHeight() + 4);
            BaseScreen.drawTime(graphics, Math.abs(splitMillis), splitX + 2, splitY - fh / 2, 20, 0);
        }
    }

    /**
     * 将毫秒时间格式化为分:秒:百分秒格式
     * 复用timeBuffer缓冲区
     * 
     * @param milliseconds 时间（毫秒）
     * @return 格式化后的时间字符串"00:00:00"
     */
    public static String formatTime(long milliseconds) {
        // The shared static buffer is cleared and reused on every call, and toString hands back a
        // separate String.
        timeBuffer.delete(0, timeBuffer.length());
        // 83456 ms gives 83 s, so minutes 1 and seconds 23, with hundredths 456 / 10 = 45, giving
        // "01:23:45"; 100 minutes or more prints three digits.
        long seconds = milliseconds / 1000L;
        long minutes = seconds / 60L;
        seconds %= 60L;
        long hundredths = milliseconds % 1000L / 10L;
        if (minutes < 10L) {
            timeBuffer.append(0);
        }
        timeBuffer.append(minutes);
        timeBuffer.append(":");
        if (seconds < 10L) {
            timeBuffer.append(0);
        }
        timeBuffer.append(seconds);
        timeBuffer.append(":");
        if (hundredths < 10L) {
            timeBuffer.append(0);
        }
        timeBuffer.append(hundredths);
        return timeBuffer.toString();
    }

    /**
     * 绘制倒计时显示
     * 显示顺序：3 -> 2 -> 1 -> GO
     * 
     * @param graphics 图形上下文
     */
    public static void drawCountdown(Graphics graphics) {
        // Zero or below shows "3", 1 shows "2", 2 shows "1", and 3 or more shows "GO", all centred
        // a third of the way down.
        if (countdown > 0) {
            if (countdown >= 3) {
                BaseScreen.drawText(graphics, Application.font.format("GO"), Application.screenWidth >> 1, Application.screenHeight / 3, 17, 0);
            } else if (countdown == 1) {
                BaseScreen.drawText(graphics, Application.font.format("2"), Application.screenWidth >> 1, Application.screenHeight / 3, 17, 0);
            } else if (countdown == 2) {
                BaseScreen.drawText(graphics, Application.font.format("1"), Application.screenWidth >> 1, Application.screenHeight / 3, 17, 0);
            }
        } else {
            BaseScreen.drawText(graphics, Application.font.format("3"), Application.screenWidth >> 1, Application.screenHeight / 3, 17, 0);
        }
    }
}
