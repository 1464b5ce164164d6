package com.torrono.beyondcode.brinolin.mixgame;

import java.util.ArrayList;

/** The cells of one group of matching markers a cell belongs to (MixGameCell.group). */
public final class MixGameCellGroup {
    public final ArrayList<MixGameCell> cells = new ArrayList<>();
}
