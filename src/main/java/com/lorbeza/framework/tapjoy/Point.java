package com.lorbeza.framework.tapjoy;

class Point
{
    int x;
    int y;

    public Point()
    {
        x = 0;
        y = 0;
    }

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    // True if this point fits within the given bounds on both axes.
    public final boolean fitInt(Point max)
    {
        // Inclusive bounds, so a point equal to max fits.
        return x <= max.x && y <= max.y;
    }

    public final boolean isEqual(Point p)
    {
        return x == p.x && y == p.y;
    }

    public final String toString()
    {
        return x + "x" + y;
    }

    public final Point clone()
    {
        return new Point(x, y);
    }

    // Squared distance to the given point.
    public final int diffCoeff(Point p)
    {
        // Example: (3,4) against (0,0) gives 25. The double-to-int cast caps huge sums at
        // Integer.MAX_VALUE rather than wrapping.
        return (int)(Math.pow(x - p.x, 2D) + Math.pow(y - p.y, 2D));
    }
}
