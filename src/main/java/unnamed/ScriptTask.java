/*
 * Replays a fixed list of cursor commands as a demo, one command per timer run followed by a
 * repaint, and after the list ends closes the demo and shows screen 1.
 */
package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

public class ScriptTask extends TimerTask {

    private int step;
    private int[] script;
    private Canvas canvas;

    public ScriptTask(Canvas canvas) {
        this.canvas = canvas;
        step = 0;
        script = new int[]{
            6, 5, 8,
            5, 8, 4,
            5, 6, 2,
            5, 6, 6,
            2, 5, 8,
            8, 5, 8,
            4, 4, 5,
            6, 6, 2,
            2, 5, 4,
            4, 5, 8,
            5, 8, 4,
            5, 6, 2,
            5
        };
        GameController.getCursor().reset();
    }
    
    public void run() {
        // Codes 2, 4, 6 and 8 move the mark back, the cursor back, the cursor forward and the mark
        // forward; 5 toggles active; any other code only repaints.
        if (step < script.length) {    
            switch (script[step]) {
                case 2:
                    GameController.getCursor().retreatMark();
                    break;
                case 4:
                    GameController.getCursor().moveCursorBack();
                    break;
                case 5:
                    GameController.getCursor().setActive(!GameController.getCursor().isActive());
                    break;
                case 6:
                    GameController.getCursor().moveCursorForward();
                    break;
                case 8:
                    GameController.getCursor().advanceMark();
                    break;
            }
            canvas.repaint();
        }
        step++;
        // The list holds 37 codes, so runs 38 to 42 issue nothing and the 42nd ends the demo.
        if (step > script.length + 4) {
            GameController.endDemo();
            ScreenManager.getInstance().showScreen(1);
        }
    }
}
