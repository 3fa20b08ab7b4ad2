/*
 * Empty abstract base for info-area controllers; it adds no behavior of its own.
 */
package plfx.controller;

abstract class BaseInfoAreaController implements InfoAreaCountroller {
}
