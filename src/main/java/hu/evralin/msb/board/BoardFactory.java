/*
 * Picks the board controller that matches the board type held in Config, creating a new instance
 * on each call.
 */
package hu.evralin.msb.board;

import hu.evralin.msb.board.basketball.BasketballController;
import hu.evralin.msb.board.handball.HandballController;
import hu.evralin.msb.board.hockey.HockeyController;
import hu.evralin.msb.board.soccer.SoccerController;
import hu.evralin.msb.board.volleyball.VolleyballController;
import hu.evralin.msb.common.component.control.IWindow;
import hu.evralin.msb.common.model.Config;

public class BoardFactory {

    /**
     * Returns a controller for the current board type.
     *
     * @return the board controller, or null for an unknown board type
     */
    public static IWindow create() {

        // Each supported type gets its own controller, any other value returns null so callers
        // must handle it, and a null board type throws NullPointerException here.
        switch (Config.getBoardType()) {

        case BASKETBALL:
            return new BasketballController();
        case VOLLEYBALL:
            return new VolleyballController();
        case SOCCER:
            return new SoccerController();
        case HOCKEY:
            return new HockeyController();
        case HANDBALL:
            return new HandballController();
        default:
            return null;
        }
    }
}
