// Plain stand-in for the 3D renderer, which is not rebuilt: the 3D context handed to Kart.render().
package calsalio.graphic3d;

/**
 * Stand-in for the 3D graphics context; it holds nothing.
 */
public class Graphics3D
{
}
