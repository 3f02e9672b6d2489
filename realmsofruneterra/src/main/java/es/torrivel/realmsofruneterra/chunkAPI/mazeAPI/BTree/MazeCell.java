package es.torrivel.realmsofruneterra.chunkAPI.mazeAPI.BTree;

// Helper class to represent a cell in the maze for the BinaryTree algorithm
class MazeCell {
    int x, z;
    /**
     * Every wall starts closed; each cell stores only its right and bottom walls.
     */
    boolean hasRightWall = true;
    boolean hasBottomWall = true;

    MazeCell(int x, int z) {
        this.x = x;
        this.z = z;
    }
}
