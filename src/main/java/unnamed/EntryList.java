/*
 * Holds one fixed, ordered list of Entries constants as an interface field, which Java makes
 * public, static and final, so any class can read EntryList.items without implementing the
 * interface.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public interface EntryList {

    /**
     * Arrays.asList gives a fixed-size list: add and remove throw UnsupportedOperationException,
     * while set writes through to the backing array, so every reader sees the change. The order is
     * a to z, then A to Z, with no suffix and then with suffixes 0, 1 and 2, and ends with a3
     * through X3, giving 258 elements. Each full run holds 52, so Entries.a0 sits at index 52, a1
     * at 104, a2 at 156, a3 at 208 and X3 last at 257. Code that reads by position depends on this
     * order, and inserting an element in the middle shifts every later index. The list is built
     * the first time items is read.
     */
    List<Entry> items = Arrays.asList(
        Entries.a, Entries.b, Entries.c, Entries.d, Entries.e, Entries.f, Entries.g, Entries.h,
        Entries.i, Entries.j, Entries.k, Entries.l, Entries.m, Entries.n, Entries.o, Entries.p,
        Entries.q, Entries.r, Entries.s, Entries.t, Entries.u, Entries.v, Entries.w, Entries.x,
        Entries.y, Entries.z, Entries.A, Entries.B, Entries.C, Entries.D, Entries.E, Entries.F,
        Entries.G, Entries.H, Entries.I, Entries.J, Entries.K, Entries.L, Entries.M, Entries.N,
        Entries.O, Entries.P, Entries.Q, Entries.R, Entries.S, Entries.T, Entries.U, Entries.V,
        Entries.W, Entries.X, Entries.Y, Entries.Z,
        Entries.a0, Entries.b0, Entries.c0, Entries.d0, Entries.e0, Entries.f0, Entries.g0, Entries.h0,
        Entries.i0, Entries.j0, Entries.k0, Entries.l0, Entries.m0, Entries.n0, Entries.o0, Entries.p0,
        Entries.q0, Entries.r0, Entries.s0, Entries.t0, Entries.u0, Entries.v0, Entries.w0, Entries.x0,
        Entries.y0, Entries.z0, Entries.A0, Entries.B0, Entries.C0, Entries.D0, Entries.E0, Entries.F0,
        Entries.G0, Entries.H0, Entries.I0, Entries.J0, Entries.K0, Entries.L0, Entries.M0, Entries.N0,
        Entries.O0, Entries.P0, Entries.Q0, Entries.R0, Entries.S0, Entries.T0, Entries.U0, Entries.V0,
        Entries.W0, Entries.X0, Entries.Y0, Entries.Z0,
        Entries.a1, Entries.b1, Entries.c1, Entries.d1, Entries.e1, Entries.f1, Entries.g1, Entries.h1,
        Entries.i1, Entries.j1, Entries.k1, Entries.l1, Entries.m1, Entries.n1, Entries.o1, Entries.p1,
        Entries.q1, Entries.r1, Entries.s1, Entries.t1, Entries.u1, Entries.v1, Entries.w1, Entries.x1,
        Entries.y1, Entries.z1, Entries.A1, Entries.B1, Entries.C1, Entries.D1, Entries.E1, Entries.F1,
        Entries.G1, Entries.H1, Entries.I1, Entries.J1, Entries.K1, Entries.L1, Entries.M1, Entries.N1,
        Entries.O1, Entries.P1, Entries.Q1, Entries.R1, Entries.S1, Entries.T1, Entries.U1, Entries.V1,
        Entries.W1, Entries.X1, Entries.Y1, Entries.Z1,
        Entries.a2, Entries.b2, Entries.c2, Entries.d2, Entries.e2, Entries.f2, Entries.g2, Entries.h2,
        Entries.i2, Entries.j2, Entries.k2, Entries.l2, Entries.m2, Entries.n2, Entries.o2, Entries.p2,
        Entries.q2, Entries.r2, Entries.s2, Entries.t2, Entries.u2, Entries.v2, Entries.w2, Entries.x2,
        Entries.y2, Entries.z2, Entries.A2, Entries.B2, Entries.C2, Entries.D2, Entries.E2, Entries.F2,
        Entries.G2, Entries.H2, Entries.I2, Entries.J2, Entries.K2, Entries.L2, Entries.M2, Entries.N2,
        Entries.O2, Entries.P2, Entries.Q2, Entries.R2, Entries.S2, Entries.T2, Entries.U2, Entries.V2,
        Entries.W2, Entries.X2, Entries.Y2, Entries.Z2,
        Entries.a3, Entries.b3, Entries.c3, Entries.d3, Entries.e3, Entries.f3, Entries.g3, Entries.h3,
        Entries.i3, Entries.j3, Entries.k3, Entries.l3, Entries.m3, Entries.n3, Entries.o3, Entries.p3,
        Entries.q3, Entries.r3, Entries.s3, Entries.t3, Entries.u3, Entries.v3, Entries.w3, Entries.x3,
        Entries.y3, Entries.z3, Entries.A3, Entries.B3, Entries.C3, Entries.D3, Entries.E3, Entries.F3,
        Entries.G3, Entries.H3, Entries.I3, Entries.J3, Entries.K3, Entries.L3, Entries.M3, Entries.N3,
        Entries.O3, Entries.P3, Entries.Q3, Entries.R3, Entries.S3, Entries.T3, Entries.U3, Entries.V3,
        Entries.W3, Entries.X3
    );

}
