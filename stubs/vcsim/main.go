// Stand-in for a VMware vSphere server (vCenter with ESXi hosts) for tests and tries: it runs the
// vSphere simulator of govmomi (Debian package golang-github-vmware-govmomi-dev) with TLS on
// 127.0.0.1 and prints its SDK URL on the first line of its output. It runs until killed.
//
// Build: GO111MODULE=off GOPATH=/usr/share/gocode go build -o <out>/vcsim .
//
// Two adaptations for the vijava client: the service-content managers newer than vijava 5.5 are
// removed (vijava fails on properties it does not know), and every VM reports running tools and
// the guest address given by -guest-ip (the SSH stand-in of the guest machine), with the DNS name
// "localhost", a guest state that follows its power state, and its vApp as parentVApp; the video
// card and VMCI device leave out properties vijava lacks, and each
// controller lists the devices attached to it. A VM with an LSI
// Logic controller, "IA_LSI_VM", is added (the disk tools add disks to such a controller). The
// printed URL is that of a proxy in front of the simulator that writes each object reference's
// own "type" attribute before its xsi:type, which vijava's reader needs. A VM powered on with an
// ISO in its CD-ROM drive (an operating system installed from a kickstart ISO) powers itself off
// after -install-time, as such an installation ends. A VM registered from a .vmx gets the empty
// <name>.nvram the simulator needs for it (see touchNvram).
package main

import (
	"bytes"
	"context"
	"crypto/tls"
	"flag"
	"fmt"
	"io/ioutil"
	"net/http"
	"net/http/httptest"
	"net/http/httputil"
	"net/url"
	"os"
	"path"
	"path/filepath"
	"regexp"
	"strconv"
	"strings"
	"time"

	"github.com/vmware/govmomi"
	"github.com/vmware/govmomi/find"
	"github.com/vmware/govmomi/object"
	"github.com/vmware/govmomi/simulator"
	"github.com/vmware/govmomi/vim25/mo"
	"github.com/vmware/govmomi/vim25/types"
)

func main() {
	guestIP := flag.String("guest-ip", "127.0.0.1", "IP address that every VM reports")
	installTime := flag.Duration("install-time", 5*time.Second, "how long a VM booted from an ISO runs before it powers off")
	flag.Parse()

	model := simulator.VPX()
	model.App = 1
	c := &model.ServiceContent
	c.DatastoreNamespaceManager = nil
	c.OverheadMemoryManager = nil
	c.CertificateManager = nil
	c.IoFilterManager = nil
	c.VStorageObjectManager = nil
	c.HostSpecManager = nil
	c.CryptoManager = nil
	c.HealthUpdateManager = nil
	c.FailoverClusterConfigurator = nil
	c.FailoverClusterManager = nil
	c.GuestCustomizationManager = nil
	c.TenantManager = nil
	c.SiteInfoManager = nil
	c.StorageQueryManager = nil
	if err := model.Create(); err != nil {
		panic(err)
	}
	model.Service.TLS = new(tls.Config)
	server := model.Service.NewServer()
	if err := createLsiLogicVM(server.URL); err != nil {
		panic(err)
	}
	fmt.Println(startProxy(server.URL))

	ctx := context.Background()
	client, err := govmomi.NewClient(ctx, server.URL, true)
	if err != nil {
		panic(err)
	}
	installing := map[types.ManagedObjectReference]time.Time{}
	for {
		for _, e := range simulator.Map.All("VirtualMachine") {
			vm := e.(*simulator.VirtualMachine)
			bootsFromISO := false
			simulator.Map.WithLock(vm, func() {
				setGuest(&vm.VirtualMachine, *guestIP)
				bootsFromISO = vm.Runtime.PowerState == types.VirtualMachinePowerStatePoweredOn && hasISO(&vm.VirtualMachine)
			})
			if !bootsFromISO {
				delete(installing, vm.Self)
			} else if started, ok := installing[vm.Self]; !ok {
				installing[vm.Self] = time.Now()
			} else if time.Since(started) > *installTime {
				task, err := object.NewVirtualMachine(client.Client, vm.Self).PowerOff(ctx)
				if err == nil {
					task.Wait(ctx)
				}
				delete(installing, vm.Self)
			}
		}
		time.Sleep(200 * time.Millisecond)
	}
}

// createLsiLogicVM adds the VM "IA_LSI_VM" on host DC0_H0 with an LSI Logic SCSI controller and one
// disk (the simulator's own VMs have a paravirtual controller only).
func createLsiLogicVM(u *url.URL) error {
	ctx := context.Background()
	c, err := govmomi.NewClient(ctx, u, true)
	if err != nil {
		return err
	}
	finder := find.NewFinder(c.Client, true)
	dc, err := finder.DefaultDatacenter(ctx)
	if err != nil {
		return err
	}
	finder.SetDatacenter(dc)
	folders, err := dc.Folders(ctx)
	if err != nil {
		return err
	}
	host, err := finder.HostSystem(ctx, "DC0_H0")
	if err != nil {
		return err
	}
	pool, err := host.ResourcePool(ctx)
	if err != nil {
		return err
	}
	ds, err := finder.Datastore(ctx, "LocalDS_0")
	if err != nil {
		return err
	}
	var devices object.VirtualDeviceList
	scsi, err := devices.CreateSCSIController("lsilogic")
	if err != nil {
		return err
	}
	disk := devices.CreateDisk(scsi.(types.BaseVirtualController), ds.Reference(), "")
	disk.CapacityInKB = 1024
	devices = append(devices, scsi, disk)
	spec := types.VirtualMachineConfigSpec{Name: "IA_LSI_VM", GuestId: "ubuntu64Guest", NumCPUs: 1, MemoryMB: 512,
		Files: &types.VirtualMachineFileInfo{VmPathName: "[LocalDS_0]"}}
	if spec.DeviceChange, err = devices.ConfigSpec(types.VirtualDeviceConfigSpecOperationAdd); err != nil {
		return err
	}
	task, err := folders.VmFolder.CreateVM(ctx, spec, pool, host)
	if err != nil {
		return err
	}
	return task.Wait(ctx)
}

// morType matches a managed object reference written with its xsi:type before its own "type"
// attribute. vijava reads the first attribute named "type", so the proxy puts "type" first.
var morType = regexp.MustCompile(`(XMLSchema-instance:type="ManagedObjectReference") (type="[^"]*")`)

// registerVM matches the datastore, the .vmx path and the name of a RegisterVM_Task request.
var registerVM = regexp.MustCompile(`(?s)<RegisterVM_Task.*?<path>\[([^\]]*)\] ?([^<]*)</path>\s*<name>([^<]*)</name>`)

// touchNvram creates an empty <name>.nvram beside the .vmx when there is none: the simulator
// registers a VM only if that file exists, while a real host reads the files the .vmx names.
func touchNvram(datastore, vmx, name string) {
	for _, e := range simulator.Map.All("Datastore") {
		ds := e.(*simulator.Datastore)
		if ds.Name != datastore {
			continue
		}
		file := filepath.Join(ds.Info.GetDatastoreInfo().Url, path.Dir(vmx), name+".nvram")
		if _, err := os.Stat(file); os.IsNotExist(err) {
			if f, err := os.Create(file); err == nil {
				f.Close()
			}
		}
	}
}

// startProxy serves the simulator through a TLS reverse proxy on 127.0.0.1 that swaps those
// attributes in SOAP answers, and returns the proxy's SDK URL.
func startProxy(target *url.URL) string {
	backend := *target
	backend.User = nil
	backend.Path = ""
	proxy := httputil.NewSingleHostReverseProxy(&backend)
	proxy.Transport = &http.Transport{TLSClientConfig: &tls.Config{InsecureSkipVerify: true}}
	director := proxy.Director
	proxy.Director = func(r *http.Request) {
		director(r)
		if r.Body == nil {
			return
		}
		body, _ := ioutil.ReadAll(r.Body)
		r.Body.Close()
		if m := registerVM.FindSubmatch(body); m != nil {
			touchNvram(string(m[1]), string(m[2]), string(m[3]))
		}
		r.Body = ioutil.NopCloser(bytes.NewReader(body))
	}
	proxy.ModifyResponse = func(r *http.Response) error {
		if !strings.HasPrefix(r.Header.Get("Content-Type"), "text/xml") {
			return nil
		}
		body, err := ioutil.ReadAll(r.Body)
		if err != nil {
			return err
		}
		r.Body.Close()
		body = morType.ReplaceAll(body, []byte("$2 $1"))
		r.Body = ioutil.NopCloser(bytes.NewReader(body))
		r.ContentLength = int64(len(body))
		r.Header.Set("Content-Length", strconv.Itoa(len(body)))
		return nil
	}
	front := httptest.NewUnstartedServer(proxy)
	front.StartTLS()
	u, _ := url.Parse(front.URL)
	u.Path = "/sdk"
	u.User = target.User
	return u.String()
}

// hasISO tells whether the VM has a CD-ROM drive backed by an ISO file.
func hasISO(vm *mo.VirtualMachine) bool {
	if vm.Config == nil {
		return false
	}
	for _, device := range vm.Config.Hardware.Device {
		if cdrom, ok := device.(*types.VirtualCdrom); ok {
			if _, iso := cdrom.Backing.(*types.VirtualCdromIsoBackingInfo); iso {
				return true
			}
		}
	}
	return false
}

func setGuest(vm *mo.VirtualMachine, ip string) {
	if vm.Guest == nil {
		vm.Guest = &types.GuestInfo{}
	}
	vm.Guest.IpAddress = ip
	vm.Guest.HostName = "localhost"
	vm.Guest.ToolsStatus = types.VirtualMachineToolsStatusToolsOk
	vm.Guest.ToolsRunningStatus = string(types.VirtualMachineToolsRunningStatusGuestToolsRunning)
	vm.Guest.GuestState = "notrunning"
	if vm.Runtime.PowerState == types.VirtualMachinePowerStatePoweredOn {
		vm.Guest.GuestState = "running"
	}
	if vm.ResourcePool != nil && vm.ResourcePool.Type == "VirtualApp" {
		vm.ParentVApp = vm.ResourcePool
	}
	if vm.Summary.Guest == nil {
		vm.Summary.Guest = &types.VirtualMachineGuestSummary{}
	}
	vm.Summary.Guest.IpAddress = ip
	vm.Summary.Guest.HostName = "localhost"
	vm.Summary.Guest.ToolsStatus = types.VirtualMachineToolsStatusToolsOk
	if vm.Config != nil {
		attached := map[int32][]int32{}
		for _, device := range vm.Config.Hardware.Device {
			d := device.GetVirtualDevice()
			attached[d.ControllerKey] = append(attached[d.ControllerKey], d.Key)
		}
		for _, device := range vm.Config.Hardware.Device {
			if controller, ok := device.(types.BaseVirtualController); ok {
				controller.GetVirtualController().Device = attached[device.GetVirtualDevice().Key]
			}
			switch d := device.(type) {
			case *types.VirtualMachineVideoCard:
				d.GraphicsMemorySizeInKB = 0
			case *types.VirtualMachineVMCIDevice:
				d.FilterEnable = nil
			}
		}
	}
}
